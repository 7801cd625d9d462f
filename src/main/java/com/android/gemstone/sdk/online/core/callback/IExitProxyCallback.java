/*
 * Receives the two exit outcomes: the game exiting or the channel exiting.
 */
package com.android.gemstone.sdk.online.core.callback;

public interface IExitProxyCallback {

    // 退出游戏
    void onGameExit();

    // 退出渠道
    void onChannelExit();
}
