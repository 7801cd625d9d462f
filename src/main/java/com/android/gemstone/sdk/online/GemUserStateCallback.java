package com.android.gemstone.sdk.online;

/**
 * 用户状态的回调函数。在调用登录函数时，请传入这个类的对象作为参数,这样，当你
 * 在渠道sdk中登录、切换账号、注销或实名认证时，就会回调相应的函数。
 */
public interface GemUserStateCallback {
	/**
	 * 登录或切换账号的结果回调，失败时user为null
	 */
	void onUserLogin(GemUser user, GemResultCode resultCode);

	/**
	 * 注销回调
	 */
	void onUserLogout();

	/**
	 * 实名认证结果回调
	 */
	void realNameAuthenticate(GemResultCode resultCode);
}
