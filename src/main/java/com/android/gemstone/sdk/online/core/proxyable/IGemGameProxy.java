/*
 * Contract a channel implementation fulfils for the host game. It covers initialization, whose
 * result comes back through IInitProxyCallback, and one method for each forwarded Activity
 * lifecycle, new-intent, context-attach, permission-result and activity-result event. It also
 * supplies a map of channel-specific parameter strings.
 */
package com.android.gemstone.sdk.online.core.proxyable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.gemstone.sdk.online.core.callback.IInitProxyCallback;

import java.util.Map;

public interface IGemGameProxy {

    /**
     * SDK初始化必须调用
     */
    void initializeGameProxy(Activity activity, IInitProxyCallback callback);

    void onStart(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onDestroy(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void attachBaseContext(Context ctx);

    /**
     * 申请权限回调
     */
    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * Activity结果回调
     */
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * 特殊字段的配置
     */
    Map<String, String> getChannelParams();
}
