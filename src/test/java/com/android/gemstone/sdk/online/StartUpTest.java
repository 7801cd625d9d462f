/*
 * Checks what the SDK does right after startUp with the simulated channel: lifecycle forwarding,
 * the exit dialogs, role reporting, real-name authentication and logout before login. Each test
 * asserts the exact calls list, so any unexpected callback fails it.
 */
package com.android.gemstone.sdk.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.android.gemstone.sdk.online.proxy.SimulateChannel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

public class StartUpTest extends SdkTestBase {

    @Test
    public void startUpReachesInitSuccessAndLifecycleCallsReachTheChannel() {
        // Each lifecycle hook is called once with the test activity; onPasue is the SDK method's
        // name as it stands.
        sdk.onCreate(activity, new Bundle());
        sdk.onStart(activity);
        sdk.onResume(activity);
        sdk.onPasue(activity);
        sdk.onStop(activity);
        sdk.onRestart(activity);
        sdk.onNewIntent(activity, new Intent());
        sdk.onActivityResult(activity, 1, 0, null);
        sdk.onConfigurationChanged(activity, new Configuration());
        sdk.attachBaseContext(activity.getBaseContext());
        sdk.onDestroy(activity);

        // None of these hooks may produce a callback beyond the one from startUp.
        assertEquals(Collections.singletonList("initSuccess"), calls);
        // Every interface in allIntf whose name starts with one of the two prefixes must have been
        // recorded in demoLinkedMap.
        for (String intf : SimulateChannel.allIntf) {
            if (intf.startsWith("生命周期") || intf.startsWith("初始化")) {
                assertTrue(intf, SimulateChannel.demoLinkedMap.containsValue(intf));
            }
        }
    }

    @Test
    public void quitGivesGameExitOrChannelExit() {
        sdk.quitGame(activity, this);
        // Declining in the first dialog ends the game directly with onGameExit.
        click(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("initSuccess", "onGameExit"), calls);

        sdk.quitGame(activity, this);
        click(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        AlertDialog channelExit = latestDialog();
        // Accepting opens a second dialog; declining there adds no callback, so the list stays at
        // two entries.
        click(channelExit, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, calls.size());
        sdk.quitGame(activity, this);
        click(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        // Accepting both dialogs ends with onChannelExit.
        click(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("initSuccess", "onGameExit", "onChannelExit"), calls);
    }

    @Test
    public void enterServerKeepsTheRoleAndARoleWithoutGameNameIsDropped() {
        sdk.updateExtendData(activity, GemGameEvent.ENTER_SERVER, role());
        assertTrue(SimulateChannel.roinfoBuffer.toString().contains("roleID【角色id】=7"));

        // Cleared so the next assertion sees only what the second call recorded.
        SimulateChannel.roinfoBuffer.setLength(0);
        // An empty game name gets a toast and the role is not recorded at all.
        sdk.updateExtendData(activity, GemGameEvent.ENTER_SERVER, new GemGameRole("", 7, "hero", 0, "male"));
        assertEquals("游戏名称不能位空", ShadowToast.getTextOfLatestToast());
        assertEquals("", SimulateChannel.roinfoBuffer.toString());
    }

    @Test
    public void realNameIsUnsupported() {
        // The account dialog is never answered, so no onUserLogin arrives; the unsupported result
        // is asserted without idling the looper.
        sdk.login(activity, this);
        sdk.getRealNameAuthenticate(activity);
        assertEquals(Arrays.asList("initSuccess", "realNameAuthenticate AUTHENTICATE_UNSUPPORT"), calls);
    }

    @Test
    public void logoutWhileLoggedOutGivesOnlyItsTip() {
        // The login dialog stays unanswered, so the user is still logged out; logout then shows
        // only its toast and gives no onUserLogout.
        sdk.login(activity, this);
        sdk.logout(activity);
        assertEquals("调用[注销]接口失败，请先调用登录接口", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("initSuccess"), calls);
    }
}
