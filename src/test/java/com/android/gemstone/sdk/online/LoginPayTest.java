/*
 * Tests login, payment, role events and the HTTP and signing helpers against SdkServerStub through
 * SdkTestBase, whose calls list records each callback as a string. Login must exchange the channel
 * token with the server for a user. Payment must get a server order ID before the channel's dialog
 * appears, and that dialog's positive and negative buttons give success and cancel. Failures are
 * produced by stopping the server, by paying before login, or by calling login after newProcess
 * without initialising.
 */
package com.android.gemstone.sdk.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.android.gemstone.sdk.online.proxy.JSDataCheck;
import com.android.gemstone.sdk.online.proxy.SimulateChannel;
import com.android.gemstone.sdk.online.stubs.SdkServerStub;
import com.android.gemstone.sdk.online.utils.HttpConnectionHelper;
import com.android.gemstone.sdk.online.utils.OrderExtraJsonParse;
import com.android.gemstone.sdk.online.utils.SignUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

public class LoginPayTest extends SdkTestBase {

    @Test
    public void loginExchangesTheChannelTokenForTheServersUser() throws Exception {
        login(1);
        assertEquals(Arrays.asList("initSuccess", "onUserLogin LOG_SUCCESS"), calls);
        assertEquals("5033347", user.getUid());
        // The stored token must equal what the stub's own tokenFor issues for that channel token.
        assertEquals(SdkServerStub.tokenFor("055ba0a34db6a24f5f14df5ddfbb539123"), user.getGamegs_token());
        assertEquals("用户登录成功", shadowOf(latestDialog()).getTitle());
    }

    @Test
    public void loginFailsWithoutTheServerOrBeforeStartUp() throws Exception {
        // With the server down the token exchange fails, so the result is LOG_ERROR_EXCHANGE_TOKEN
        // and no user is stored.
        SdkServerStub.stop();
        login(0);
        assertNull(user);
        assertEquals(Arrays.asList("initSuccess", "onUserLogin LOG_ERROR_EXCHANGE_TOKEN"), calls);

        newProcess();
        calls.clear();
        // Without initialisation, login only shows a toast and invokes no callback.
        sdk.login(activity, this);
        assertEquals("调用[登录]接口失败，请先调用初始化接口.", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), calls);
    }

    @Test
    public void payGetsAnOrderIdAndTheChannelsResult() throws Exception {
        login(1);
        GemPayment payment = payment(600, "gems60");
        sdk.pay(activity, payment, role(), this);
        // Waits for three things at once: a server order ID on the payment, the channel dialog
        // showing, and that dialog naming the product.
        waitUntil(() -> payment.getServerOrderID() != null && latestDialog().isShowing()
                && shadowOf(latestDialog()).getMessage().toString().contains("gems60"));
        assertTrue(shadowOf(latestDialog()).getMessage().toString().contains("roleName【角色名称】=hero"));
        click(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("payResult PAY_SUCCESS", calls.get(calls.size() - 1));
        // A successful payment must add the required pay-success entry to the statistics.
        assertTrue(JSDataCheck.init().containsValue("paySuccess【必接】"));

        // The same payment object is paid again, and the wait ends only once the server has
        // assigned a new order ID.
        String firstOrder = payment.getServerOrderID();
        sdk.pay(activity, payment, role(), this);
        waitUntil(() -> !firstOrder.equals(payment.getServerOrderID()));
        click(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("payResult PAY_ERROR_CANCEL", calls.get(calls.size() - 1));
    }

    @Test
    public void payFailsWithoutUserOrOrderIdAndChecksThePayment() throws Exception {
        // Before any login, pay reports PAY_ERROR_INVALID_USER without any wait, so the check
        // happens on the calling thread.
        sdk.pay(activity, payment(600, "gems60"), role(), this);
        assertEquals("payResult PAY_ERROR_INVALID_USER", calls.get(calls.size() - 1));

        login(1);
        calls.clear();
        // A null product ID and then a zero amount are each rejected with a toast and no callback,
        // even after login.
        sdk.pay(activity, payment(100, null), role(), this);
        waitUntil(() -> "商品id不能为空".equals(ShadowToast.getTextOfLatestToast()));
        sdk.pay(activity, payment(0, "free"), role(), this);
        waitUntil(() -> "支付金额不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Collections.emptyList(), calls);

        // The server is stopped after login, so the order request itself fails and yields exactly
        // one PAY_ERROR_GET_ORDERID.
        SdkServerStub.stop();
        sdk.pay(activity, payment(600, "gems60"), role(), this);
        waitUntil(() -> !calls.isEmpty());
        assertEquals(Collections.singletonList("payResult PAY_ERROR_GET_ORDERID"), calls);
    }

    @Test
    public void roleEventsAfterLoginReachTheChannelAndTheStatistics() throws Exception {
        login(1);
        sdk.updateExtendData(activity, GemGameEvent.ROLE_CREATE, role());
        sdk.updateExtendData(activity, GemGameEvent.LEVEL_UP, role());
        // SimulateChannel keys each event as updateExtendData_ plus the event name.
        assertTrue(SimulateChannel.demoLinkedMap.containsKey("updateExtendData_ROLE_CREATE"));
        assertTrue(SimulateChannel.demoLinkedMap.containsKey("updateExtendData_LEVEL_UP"));
        // ROLE_CREATE and LEVEL_UP both map to the same required statistics entry, so it is
        // counted twice.
        assertEquals(2, JSDataCheck.init().values().stream().filter("onCreateLeveRole【必接】"::equals).count());
    }

    @Test
    public void orderSignIsTheMd5OfKeyOrderAndUid() {
        // The three parts join to abc, and this is the MD5 hex of abc.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SignUtil.getOrderSign("a", "b", "c"));
    }

    @Test
    public void numbersAndNullsInTheServersReplyFillTheBean() {
        // submit_time arrives as a JSON number and must come out as the string 1700000000, while a
        // JSON null must leave sign null.
        OrderExtraJsonParse.OrderExtraBean bean = new OrderExtraJsonParse().parseJson(
                "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"submit_time\":1700000000,\"sign\":null}}").getBean();
        assertEquals("1700000000", bean.getSubmit_time());
        assertNull(bean.getSign());
    }

    @Test
    public void anErrorStatusGivesNoResult() {
        // Any non-200 status yields a null result; the test relies on /none not being answered
        // with 200.
        assertNull(HttpConnectionHelper.get("http://127.0.0.1:" + SdkServerStub.PORT + "/none",
                Collections.singletonMap("uid", "1"), null).getResult());
    }
}
