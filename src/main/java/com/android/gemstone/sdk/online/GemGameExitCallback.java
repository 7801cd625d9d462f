package com.android.gemstone.sdk.online;

/**
 * 游戏退出界面的回调函数。在调用渠道自己sdk的退出界面时，请传入这个类的对象作为参数,这样，当你
 * 在渠道sdk中退出游戏时，就会回调 onGameExit()函数。
 */
public interface GemGameExitCallback {
	/**
     * 当玩家选择退出游戏的时候，就会回调该方法。你需要在该接口中关闭游戏的窗口。
     */
	void onGameExit();

	/**
	 * 当且仅当用户所在的渠道中存在“退出渠道”功能时才会用到这个回调。
	 */
	void onChannelExit();
}
