/*
 * Shows the integration a game performs. It builds a scrollable column of buttons, each calling
 * one ChannelProxyControl method. It implements the SDK's four callback interfaces by appending a
 * line to a results TextView, and it forwards every Activity lifecycle event to the same control.
 * onCreate builds the views before calling initialize, so results exists before any callback
 * writes to it. samplePayment and sampleRole build the fixed order and role that pay and
 * updateExtendData receive.
 */
package com.android.gemstone.sdk.online.example;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.gemstone.sdk.online.GemGameEvent;
import com.android.gemstone.sdk.online.GemGameExitCallback;
import com.android.gemstone.sdk.online.GemGameRole;
import com.android.gemstone.sdk.online.GemInitCallback;
import com.android.gemstone.sdk.online.GemPayment;
import com.android.gemstone.sdk.online.GemPurchaseCallback;
import com.android.gemstone.sdk.online.GemResultCode;
import com.android.gemstone.sdk.online.GemUser;
import com.android.gemstone.sdk.online.GemUserStateCallback;
import com.android.gemstone.sdk.online.core.ChannelProxyControl;

/**
 * The example game's screen: one button for each call a game makes, each callback's result
 * written below them.
 */
public class GameActivity extends Activity implements GemInitCallback, GemUserStateCallback,
        GemPurchaseCallback, GemGameExitCallback {
    /**
     * Game key handed to sdk.initialize in onCreate.
     */
    public static final String GEM_KEY = "example-gem-key";

    /**
     * Obtained through the same accessor ExampleApplication uses, so every button and lifecycle
     * forward goes through getProxyControl's result.
     */
    private final ChannelProxyControl sdk = ChannelProxyControl.getProxyControl();
    /**
     * Assigned in onCreate; every callback writes through show, so this must be set before the SDK
     * can call back.
     */
    private TextView results;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // The SDK receives the new base context after the framework has stored it.
        sdk.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        button(screen, "登录", v -> sdk.login(this, this));
        button(screen, "支付", v -> sdk.pay(this, samplePayment(), sampleRole(), this));
        // One button for each GemGameEvent value, in declaration order; each lambda captures its
        // own event, so a new enum constant gets a button with no other change.
        for (GemGameEvent event : GemGameEvent.values()) {
            button(screen, event.name(), v -> sdk.updateExtendData(this, event, sampleRole()));
        }
        button(screen, "注销", v -> sdk.logout(this));
        // intoUserCenter returns its answer directly, so it is shown here instead of through a
        // callback.
        button(screen, "用户中心", v -> show("intoUserCenter: " + sdk.intoUserCenter(this)));
        button(screen, "实名认证", v -> sdk.getRealNameAuthenticate(this));
        // The exit result comes back as onGameExit or onChannelExit, and both finish this
        // activity.
        button(screen, "退出", v -> sdk.quitGame(this, this));
        results = new TextView(this);
        screen.addView(results);
        // The column is wrapped in a ScrollView so every button stays reachable when the list is
        // taller than the screen.
        ScrollView scroll = new ScrollView(this);
        scroll.addView(screen);
        setContentView(scroll);

        // Called after setContentView, so initSuccess or initFailed can append to results;
        // sdk.onCreate then receives the saved state.
        sdk.initialize(this, GEM_KEY, this);
        sdk.onCreate(this, savedInstanceState);
    }

    /**
     * Each call appends one labelled button, so the screen order matches the order of the button
     * calls in onCreate.
     */
    private void button(LinearLayout screen, String label, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(listener);
        screen.addView(button);
    }

    /**
     * TextView.append keeps earlier lines, so results accumulates one line per callback.
     */
    private void show(String line) {
        results.append(line + "\n");
    }

    /** 6 yuan for 60 gems; prices.properties gives the product ID for 600 cents. */
    static GemPayment samplePayment() {
        GemPayment payment = new GemPayment();
        payment.setCount(1);
        // The figures agree: 600 cents is 6 yuan, and 6 at the rate of 10 below gives the 60 set
        // as game money.
        payment.setAmountByCent(600);
        // The millisecond timestamp makes order IDs from separate presses differ.
        payment.setGameOrderID("order-" + System.currentTimeMillis());
        payment.setDescription("60 gems");
        payment.setProductName("60 gems");
        payment.setRate(10);
        payment.setGameMoneyName("gem");
        payment.setGameMoney(60);
        return payment;
    }

    static GemGameRole sampleRole() {
        // Rebuilt with the same fixed values on every call, so every pay and event button reports
        // an identical role.
        GemGameRole role = new GemGameRole("Example Game", 10001, "hero", 1700000000, "male");
        role.setRoleDynamicInfo(10, 1, 500, 2, 3000);
        role.setZoneInfo(1, "zone 1");
        role.setGuildInfo(1, "guild 1", 1, "member");
        role.setProfession(1, "warrior");
        return role;
    }

    @Override
    public void initSuccess() {
        show("initSuccess");
    }

    @Override
    public void initFailed() {
        show("initFailed");
    }

    @Override
    public void onUserLogin(GemUser user, GemResultCode resultCode) {
        // user is null on failure, so the uid is appended only when a user came back.
        show("onUserLogin " + resultCode + (user == null ? "" : " uid=" + user.getUid()));
    }

    @Override
    public void onUserLogout() {
        show("onUserLogout");
    }

    @Override
    public void realNameAuthenticate(GemResultCode resultCode) {
        show("realNameAuthenticate " + resultCode);
    }

    @Override
    public void payResult(GemResultCode resultCode, GemPayment payment) {
        // The server order ID is read from the payment object handed back with the result.
        show("payResult " + resultCode + " order=" + payment.getServerOrderID());
    }

    @Override
    public void onGameExit() {
        show("onGameExit");
        finish();
    }

    @Override
    public void onChannelExit() {
        show("onChannelExit");
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdk.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume(this);
    }

    @Override
    protected void onPause() {
        // Pause, stop and destroy tell the SDK before super; start, resume and restart tell it
        // after super.
        sdk.onPasue(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        sdk.onStop(this);
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdk.onRestart(this);
    }

    @Override
    protected void onDestroy() {
        sdk.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdk.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities the channel started are passed on unchanged with both codes.
        sdk.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Unlike the other forwards, this one passes no activity.
        sdk.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        sdk.onConfigurationChanged(this, newConfig);
    }
}
