/*
 * Account operations a channel must provide. Login, logout and real-name authentication report
 * back through IUserProxyCallback, and intoUserCenter opens the account screen and returns a
 * boolean. updateExtendData forwards a game event with role data, and isShowGameCenter tells
 * whether the channel game center is shown.
 */
package com.android.gemstone.sdk.online.core.proxyable;

import android.app.Activity;

import com.android.gemstone.sdk.online.GemGameEvent;
import com.android.gemstone.sdk.online.GemGameRole;
import com.android.gemstone.sdk.online.core.callback.IUserProxyCallback;

public interface IGemUserProxy {

    /**
     * 用户登陆
     */
    void login(Activity activity, IUserProxyCallback callback);

    /**
     * 注销
     */
    void logout(Activity activity, IUserProxyCallback callback);

    /**
     * 进入渠道账号绑定界面
     */
    boolean intoUserCenter(Activity activity);

    /**
     * 进入渠道游戏事件提交、统计接口
     */
    void updateExtendData(Activity activity, GemGameEvent event, GemGameRole role);

    /**
     * 进行用户实名认证
     */
    void getRealNameAuthenticate(Activity activity, IUserProxyCallback callback);

    /**
     * 是否显示渠道游戏中心
     * @return true显示、false: 隐藏
     */
    boolean isShowGameCenter();
}
