/*
 * Tests the float menu through Robolectric's window manager shadow, using SdkTestBase's activity,
 * login helper and the callback strings it records in calls. overlays keeps only the attached
 * views of overlay type, so one view means only the logo is up and two means the panel is open as
 * well. The tests cover when the logo appears and disappears, the case with no overlay permission,
 * and what the menu's items trigger.
 */
package com.android.gemstone.sdk.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.gemstone.sdk.online.proxy.floatmenu.MenuItemView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class FloatMenuTest extends SdkTestBase {

    /**
     * Filters on the layout type, so windows of any other type are ignored.
     */
    private static List<View> overlays() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().stream()
                .filter(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type
                        == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                .collect(Collectors.toList());
    }

    /** Opens the menu from its logo, unless it is open, and taps the item with that label. */
    private static void tapMenuItem(String label) {
        // One overlay means only the logo is attached, so clicking it opens the panel; with two,
        // the open panel is reused.
        if (overlays().size() == 1) {
            overlays().get(0).performClick();
        }
        // The panel is the only overlay that is a ViewGroup, since the logo is an ImageView; get
        // throws if no panel opened.
        ViewGroup panel = (ViewGroup) overlays().stream().filter(v -> v instanceof ViewGroup).findFirst().get();
        for (int i = 0; i < panel.getChildCount(); i++) {
            // Every child is cast to MenuItemView, the only kind FloatMenu adds, and every child
            // whose text matches is clicked.
            MenuItemView item = (MenuItemView) panel.getChildAt(i);
            if (item.getText().toString().equals(label)) {
                item.performClick();
            }
        }
        idle();
    }

    /**
     * The logo is shown from onResume, so resume must follow login for it to appear.
     */
    private void loginAndResume() throws Exception {
        login(1);
        sdk.onResume(activity);
    }

    @Test
    public void logoShowsOnResumeAfterLoginAndHidesOnPause() throws Exception {
        // A resume before any login must leave no overlay.
        sdk.onResume(activity);
        assertTrue(overlays().isEmpty());
        loginAndResume();
        assertEquals(1, overlays().size());
        // FloatMenu sets a drawable only when a positive logo or loader ID was resolved, so a
        // non-null drawable proves the lookup found one.
        assertNotNull("the host's app_icon", ((ImageView) overlays().get(0)).getDrawable());
        tapMenuItem("测试报告");
        // Tapping an item opened the panel first, giving the logo plus the panel.
        assertEquals(2, overlays().size());
        // Pausing must remove both windows, panel included.
        sdk.onPasue(activity);
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void withoutOverlayPermissionOnApi23NoMenuIsBuilt() throws Exception {
        // SDK_INT is a static field seen by every later test in the run, so it is saved here and
        // restored in finally.
        int sdkInt = Build.VERSION.SDK_INT;
        // Forces API 23, where the overlay permission check applies.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        try {
            ShadowSettings.setCanDrawOverlays(false);
            loginAndResume();
            assertTrue(overlays().isEmpty());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdkInt);
        }
    }

    @Test
    public void switchAccountLogsInTheChosenAccount() throws Exception {
        loginAndResume();
        tapMenuItem("切换账号");
        click(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        chooseAccount(2);
        // Expects three entries: initSuccess, the first login, then the switch result at index 2.
        waitUntil(() -> calls.size() == 3);
        assertEquals("onUserLogin SWITCH_SUCCESS", calls.get(2));
        // The switched-to account's uid, different from the first login's 5033347.
        assertEquals("5033348", user.getUid());
        assertEquals("账号切换成功", shadowOf(latestDialog()).getTitle());
    }

    @Test
    public void logoutItemLogsOut() throws Exception {
        loginAndResume();
        tapMenuItem("注销");
        // The whole list is compared, so an extra callback would also fail the test.
        assertEquals(Arrays.asList("initSuccess", "onUserLogin LOG_SUCCESS", "onUserLogout"), calls);
    }

    /**
     * Opens the test report, picks the entry at position which in its list dialog, and returns the
     * resulting dialog's title and message on two lines.
     */
    private String report(int which) {
        tapMenuItem("测试报告");
        shadowOf(latestDialog().getListView()).performItemClick(which);
        idle();
        return shadowOf(latestDialog()).getTitle() + "\n" + shadowOf(latestDialog()).getMessage();
    }

    @Test
    public void testReportShowsCalledInterfacesRolesAndStatistics() throws Exception {
        loginAndResume();
        // Paying and confirming before the reports puts payment entries into the statistics.
        sdk.pay(activity, payment(600, "gems60"), role(), this);
        waitUntil(() -> shadowOf(latestDialog()).getTitle().toString().startsWith("模拟用户支付"));
        click(latestDialog(), AlertDialog.BUTTON_POSITIVE);

        // Positions 0, 1 and 2 select the called-interface, role and statistics reports.
        String called = report(0);
        // The called and uncalled counts in these prefixes depend on every SDK call made earlier
        // in this test, so adding one shifts them.
        assertTrue(called, called.startsWith("测试详情:已调用4个接口,未调用17个接口"));
        assertTrue(called.contains("login"));
        assertTrue(report(1).contains("GemGameEvent.ENTER_SERVER"));
        String statistics = report(2);
        assertTrue(statistics, statistics.startsWith("统计参数详情:已调用3个接口,未调用12个接口"));
        assertTrue(statistics.contains("doPay【必接】"));

        // After an explicit ENTER_SERVER update, the role report must list the role's fields,
        // roleName among them.
        sdk.updateExtendData(activity, GemGameEvent.ENTER_SERVER, role());
        assertTrue(report(1).contains("roleName【角色名称】=hero"));
    }
}
