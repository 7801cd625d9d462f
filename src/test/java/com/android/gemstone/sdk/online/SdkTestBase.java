/*
 * Gives each test a freshly started SDK, set up the way a game sets it up. newProcess first resets
 * the SDK's static singletons and recorded channel data by reflection and runs the
 * application-level hooks on Robolectric's Application. startUp then starts SdkServerStub, builds
 * an Activity and initializes the SDK with this object as the callback. Every callback appends one
 * entry to calls in arrival order, and user and paid keep the last values received. The helpers
 * drive the main looper, the simulated channel's dialogs and its account list, and login chains
 * them into one step.
 */
package com.android.gemstone.sdk.online;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;

import com.android.gemstone.sdk.online.core.ChannelProxyControl;
import com.android.gemstone.sdk.online.proxy.ChannelProxy;
import com.android.gemstone.sdk.online.proxy.JSDataCheck;
import com.android.gemstone.sdk.online.proxy.SimulateChannel;
import com.android.gemstone.sdk.online.proxy.floatmenu.FloatMenuManager;
import com.android.gemstone.sdk.online.stubs.SdkServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the SDK as a game does, with the server stand-in running and overlays allowed, and
 * records every callback the game gets.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase implements GemInitCallback, GemUserStateCallback,
        GemPurchaseCallback, GemGameExitCallback {
    protected static final String GEM_KEY = "test-gem-key";

    /**
     * Holds one entry per callback, with the result code added where there is one; tests compare
     * the whole list, so an unexpected extra callback fails them.
     */
    protected final List<String> calls = new ArrayList<>();
    protected ChannelProxyControl sdk;
    protected Activity activity;
    /**
     * Stays null until the first onUserLogin and is overwritten on every later one, whatever its
     * result code.
     */
    protected GemUser user;
    protected GemPayment paid;

    @Before
    public void startUp() throws Exception {
        // Must come first: sdk is only assigned inside newProcess, and initialize below uses it.
        newProcess();
        SdkServerStub.start();
        ShadowSettings.setCanDrawOverlays(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Passing this as the init callback records initSuccess or initFailed in calls.
        sdk.initialize(activity, GEM_KEY, this);
    }

    @After
    public void stopServer() {
        // SdkServerStub.start returns early while a server exists, so stopping here frees the
        // fixed port and lets the next test start a new server.
        SdkServerStub.stop();
    }

    /** Robolectric keeps static state between tests: gives the SDK that of a new process. */
    protected void newProcess() throws Exception {
        // The no-arg constructor is private, so it is opened by reflection to build a second,
        // fresh instance.
        Constructor<ChannelProxyControl> constructor = ChannelProxyControl.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        // Replaces the static MANAGER of the nested holder class; sdk is read only after all the
        // resets below.
        setField(Class.forName(ChannelProxyControl.class.getName() + "$GemChannelApiControlHolder"),
                null, "MANAGER", constructor.newInstance());
        // The target is ChannelProxy.SIM, so this sets an instance field on that object, not a
        // static one.
        setField(ChannelProxy.class, ChannelProxy.SIM, "channelProxy", new SimulateChannel());
        setField(Class.forName("com.android.gemstone.sdk.online.core.ChannelProxyFactory"), null, "channelProxy", null);
        setField(FloatMenuManager.class, null, "mInstance", null);
        // The simulated channel's static records would otherwise keep calls from earlier tests and
        // satisfy or break their containsValue and buffer checks.
        SimulateChannel.demoLinkedMap.clear();
        SimulateChannel.roinfoBuffer.setLength(0);
        JSDataCheck.init().clear();
        sdk = ChannelProxyControl.getProxyControl();
        // Runs the application-side hooks in this order before any Activity exists.
        Application app = RuntimeEnvironment.getApplication();
        sdk.initialize(app);
        sdk.attachBaseContext(app);
        sdk.createGemApplication(app);
    }

    /**
     * Pass null as target for static fields; getDeclaredField only finds fields declared on that
     * exact class, so a renamed field throws here and fails the test at setup.
     */
    private static void setField(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /**
     * Always one unit with the fixed game order id "order-1", so payments made this way share that
     * id.
     */
    protected static GemPayment payment(long cents, String productID) {
        GemPayment payment = new GemPayment();
        payment.setCount(1);
        payment.setAmountByCent(cents);
        payment.setProductID(productID);
        payment.setGameOrderID("order-1");
        payment.setDescription("gems");
        payment.setProductName("gems");
        payment.setGameMoneyName("gem");
        return payment;
    }

    /** A role with every text field the simulated channel requires. */
    protected static GemGameRole role() {
        // StartUpTest expects the second argument, 7, to show up in roinfoBuffer as the role id.
        GemGameRole role = new GemGameRole("Game", 7, "hero", 1700000000, "male");
        role.setZoneInfo(1, "zone 1");
        role.setGuildInfo(1, "guild 1", 1, "member");
        role.setProfession(1, "warrior");
        return role;
    }

    /** Runs the main looper until done holds, while background work (HTTP) goes on. */
    protected static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Checks before each round, so it returns at once if done already holds; otherwise it
        // makes up to 500 rounds with 10 ms sleeps, at least about 5 s in all.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        // Checks once more, so a condition that became true during the last sleep still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static void click(AlertDialog dialog, int button) {
        // Idling after the click runs whatever the click posted to the main looper before the
        // caller asserts.
        dialog.getButton(button).performClick();
        idle();
    }

    /** Picks the account in the simulated channel's list and confirms. */
    protected static void chooseAccount(int index) {
        AlertDialog list = latestDialog();
        shadowOf(list.getListView()).performItemClick(index);
        click(list, AlertDialog.BUTTON_POSITIVE);
    }

    /** Logs in with the simulated channel's account at index and waits for the result. */
    protected void login(int index) throws InterruptedException {
        // The account list only becomes the latest dialog after the main looper has run, hence the
        // idle before choosing.
        sdk.login(activity, this);
        idle();
        chooseAccount(index);
        // The result comes back through background HTTP, so a single idle is not enough; any
        // result code ends the wait, so callers check it themselves.
        waitUntil(() -> calls.stream().anyMatch(c -> c.startsWith("onUserLogin")));
    }

    @Override
    public void initSuccess() {
        calls.add("initSuccess");
    }

    @Override
    public void initFailed() {
        calls.add("initFailed");
    }

    @Override
    public void onUserLogin(GemUser user, GemResultCode resultCode) {
        this.user = user;
        calls.add("onUserLogin " + resultCode);
    }

    @Override
    public void onUserLogout() {
        calls.add("onUserLogout");
    }

    @Override
    public void realNameAuthenticate(GemResultCode resultCode) {
        calls.add("realNameAuthenticate " + resultCode);
    }

    @Override
    public void payResult(GemResultCode resultCode, GemPayment payment) {
        paid = payment;
        calls.add("payResult " + resultCode);
    }

    @Override
    public void onGameExit() {
        calls.add("onGameExit");
    }

    @Override
    public void onChannelExit() {
        calls.add("onChannelExit");
    }
}
