/*
 * Stand-in for the statistics SDK, which can't be had here (see README): it does not send
 * anything anywhere, it records each call in CheckOnlineGameData so the float menu's statistics
 * report can show it.
 */
package com.jingshi.android.gamedata.sdk;

import android.app.Application;

import com.jingshi.android.gamedata.sdk.bean.JSGAAccount;
import com.jingshi.android.gamedata.sdk.bean.JSGAPay;
import com.jingshi.android.gamedata.sdk.constant.GemTypeCode;

public class JSDataOnlineGame {
    private static final String MUST = "【必接】";
    private static final JSDataOnlineGame INSTANCE = new JSDataOnlineGame();

    public static JSDataOnlineGame getInstance() {
        return INSTANCE;
    }

    public void onApplicationCreate(Application application) {
        // nothing to set up: calls are only recorded
    }

    public void onGameStart() {
        CheckOnlineGameData.record("onGameStart" + MUST, "");
    }

    public void onGameEnd() {
        CheckOnlineGameData.record("onGameEnd" + MUST, "");
    }

    public void loginInfo(String accountId, String accountName, String accountType) {
        CheckOnlineGameData.record("loginInfo" + MUST,
                "accountId=" + accountId + "&accountName=" + accountName + "&accountType=" + accountType);
    }

    public void loginRole(String roleName, String serverId, String roleId) {
        CheckOnlineGameData.record("loginRole" + MUST,
                "roleName=" + roleName + "&serverId=" + serverId + "&roleId=" + roleId);
    }

    public void onCreateLeveRole(JSGAAccount account, GemTypeCode typeCode) {
        CheckOnlineGameData.record("onCreateLeveRole" + MUST, "type=" + typeCode + "&" + account);
    }

    public void onLogout() {
        CheckOnlineGameData.record("onLogout", "");
    }

    public void doPay(JSGAPay pay) {
        CheckOnlineGameData.record("doPay" + MUST, String.valueOf(pay));
    }

    public void paySuccess(String orderId, int amount) {
        CheckOnlineGameData.record("paySuccess" + MUST, "orderId=" + orderId + "&amount=" + amount);
    }
}
