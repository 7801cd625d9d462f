package com.android.gemstone.sdk.online.core.proxyable;

import android.app.Activity;

/**
 * 部分渠道在没有SDK支持的情况下，可以选择实现此接口并显示悬浮窗口，实现玩家在游戏界面操作
 **/
public interface IGemSuspendWindowProxy {

    /**
     * 非必须实现，如需要加渠道悬浮窗口，可实现此接口
     */
    void createSuspendWindow(Activity activity);


    /**
     * 非必须实现，如需要加渠道悬浮窗口，可实现此接口
     */
    void showSuspendWindow(Activity activity);


    /**
     * 非必须实现，如需要加渠道悬浮窗口，可实现此接口
     */
    void hideSuspendWindow(Activity activity);


    /**
     * 非必须实现，如需要加渠道悬浮窗口，可实现此接口
     */
    void destorySuspendWindows(Activity activity);

}
