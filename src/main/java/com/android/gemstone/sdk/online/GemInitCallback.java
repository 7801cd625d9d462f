package com.android.gemstone.sdk.online;

/**
 * 游戏初始化结果的回调函数。在调用渠道自己sdk的初始化 函数时，请传入这个类的对象作为参数,这样，当你
 * 在渠道sdk中初始化完成时，就会回调initSuccess()函数 或者 initFailed()函数。
 */
public interface GemInitCallback {
	/**
	 * 初始化成功回调
	 */
	void initSuccess();

	/**
	 * 初始化失败回调
	 */
	void initFailed();
}
