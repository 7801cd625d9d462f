package com.android.gemstone.sdk.online.core.callback;

import com.android.gemstone.sdk.online.GemResultCode;

/**
 * Channel user results: login carries the channel's token and uid, which are exchanged for the
 * SDK's own user.
 */
public interface IUserProxyCallback {

    // 登录或切换账号
    void onLogin(GemResultCode resultCode, String token, String uid);

    // 注销
    void onLogout();

    // 实名认证
    void realNameAuthenticate(GemResultCode resultCode);
}
