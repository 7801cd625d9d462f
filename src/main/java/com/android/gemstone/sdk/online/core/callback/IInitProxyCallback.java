/*
 * Reports SDK initialization as success, or as failure with an error code.
 */
package com.android.gemstone.sdk.online.core.callback;

public interface IInitProxyCallback {

    // SDK初始化成功
    void sdkInitializedSuccess();

    // SDK初始化失败
    void sdkInitializedFailed(String error_code);
}
