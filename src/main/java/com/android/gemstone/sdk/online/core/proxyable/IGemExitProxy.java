package com.android.gemstone.sdk.online.core.proxyable;

import android.app.Activity;

import com.android.gemstone.sdk.online.core.callback.IExitProxyCallback;

/**
 * Channel exit; the result goes to the supplied IExitProxyCallback.
 */
public interface IGemExitProxy {

    /**
     * 退出游戏
     */
    void quitGame(Activity activity, IExitProxyCallback callback);
}
