/*
 * Acts as a process-wide singleton that forwards the host game's Activity and Application
 * lifecycle events, login, payment, exit and role events to a channel proxy object obtained from
 * ChannelProxyFactory. Optional capabilities are probed with instanceof, while the core lifecycle
 * calls cast straight to IGemGameProxy. Every proxy call receives the same inner
 * ProxyCallbackImpl, which relays results to whichever game callbacks were stored most recently;
 * login and payment first pass through a WebAccessThread request for token exchange or order
 * creation. initialize(Context) must run before initialize(Activity, ...) and every other call,
 * since they all use mChannelProxy; JSDataOnlineGame is notified of game start, payments, logins
 * and role events along the way.
 */
package com.android.gemstone.sdk.online.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.gemstone.sdk.online.GemGameEvent;
import com.android.gemstone.sdk.online.GemGameExitCallback;
import com.android.gemstone.sdk.online.GemGameRole;
import com.android.gemstone.sdk.online.GemInitCallback;
import com.android.gemstone.sdk.online.GemPayment;
import com.android.gemstone.sdk.online.GemPurchaseCallback;
import com.android.gemstone.sdk.online.GemResultCode;
import com.android.gemstone.sdk.online.GemUser;
import com.android.gemstone.sdk.online.GemUserStateCallback;
import com.android.gemstone.sdk.online.core.callback.IExitProxyCallback;
import com.android.gemstone.sdk.online.core.callback.IInitProxyCallback;
import com.android.gemstone.sdk.online.core.callback.IPurchaseProxyCallback;
import com.android.gemstone.sdk.online.core.callback.IUserProxyCallback;
import com.android.gemstone.sdk.online.core.proxyable.IGemApplicationProxy;
import com.android.gemstone.sdk.online.core.proxyable.IGemConfigurationProxy;
import com.android.gemstone.sdk.online.core.proxyable.IGemCreateProxy;
import com.android.gemstone.sdk.online.core.proxyable.IGemExitProxy;
import com.android.gemstone.sdk.online.core.proxyable.IGemGameProxy;
import com.android.gemstone.sdk.online.core.proxyable.IGemLauncherProxy;
import com.android.gemstone.sdk.online.core.proxyable.IGemPurchaseProxy;
import com.android.gemstone.sdk.online.core.proxyable.IGemSuspendWindowProxy;
import com.android.gemstone.sdk.online.core.proxyable.IGemUserProxy;
import com.android.gemstone.sdk.online.utils.BaseJsonParse;
import com.android.gemstone.sdk.online.utils.ConfigReader;
import com.android.gemstone.sdk.online.utils.GemLog;
import com.android.gemstone.sdk.online.utils.HttpConnectionHelper;
import com.android.gemstone.sdk.online.utils.OrderExtraJsonParse;
import com.android.gemstone.sdk.online.utils.OrderJsonParse;
import com.android.gemstone.sdk.online.utils.PhoneInfoGetter;
import com.android.gemstone.sdk.online.utils.SignUtil;
import com.android.gemstone.sdk.online.utils.StringUtil;
import com.android.gemstone.sdk.online.utils.UserJsonParse;
import com.android.gemstone.sdk.online.utils.WebAccessThread;
import com.jingshi.android.gamedata.sdk.JSDataOnlineGame;
import com.jingshi.android.gamedata.sdk.bean.JSGAAccount;
import com.jingshi.android.gamedata.sdk.bean.JSGAPay;
import com.jingshi.android.gamedata.sdk.constant.GemTypeCode;

import java.util.HashMap;
import java.util.Map;

public final class ChannelProxyControl {

    /**
     * The one ProxyCallbackImpl built here is handed to every proxy call, so all channel results
     * funnel through a single object that reads this instance's fields at callback time.
     */
    private ChannelProxyControl() {
        proxyCallback = new ProxyCallbackImpl();
    }

    /**
     * Holder idiom: the JVM creates MANAGER lazily and thread-safely on the first getProxyControl
     * call.
     */
    private static class GemChannelApiControlHolder {
        private static ChannelProxyControl MANAGER = new ChannelProxyControl();
    }

    public static ChannelProxyControl getProxyControl() {
        return GemChannelApiControlHolder.MANAGER;
    }

    /**
     * Typed as Object because a proxy may implement any subset of the proxyable interfaces; it
     * stays null until initialize(Context) succeeds.
     */
    private Object mChannelProxy;
    private Context mAppContext;

    /**
     * Sent as gamegs_key in both the order and token exchange requests, and used to compute the
     * order signature.
     */
    private String mGemKey;
    /**
     * Set only by a login that goes through token exchange; the per-site order signature in
     * requestOrderID is added only when it is non-empty.
     */
    private String mChannelUid;
    /**
     * Kept from initialize so that later asynchronous callbacks can create or show the suspend
     * window and read the app version name.
     */
    private Activity mActivity;
    private String mChannelID;
    /**
     * Chooses between the login and payment branches; it comes from config SITE_NAME or, failing
     * that, from the channel's P_CHANNEL_NAME parameter.
     */
    private String siteName;

    /**
     * Each of these game callbacks is overwritten by the call that registers it, so only the most
     * recent caller receives results.
     */
    private GemUserStateCallback mUserStateCallback;
    private GemPurchaseCallback mPurchaseCallback;
    private GemInitCallback mInitCallback;
    private GemGameExitCallback mExitCallback;
    /**
     * Null until a login succeeds and cleared again on logout; every non-test payment requires it.
     */
    private GemUser loginUser = null;
    private ProxyCallbackImpl proxyCallback = null;

    public Context getmAppContext() {
        return mAppContext;
    }

    /**
     * Only takes effect while the context or proxy is still null, so repeated calls after a
     * successful setup only log; if the factory returns null, the next call tries again.
     */
    public synchronized void initialize(Context context) {
        GemLog.d(getClass(), "ChannelProxyControl initialized");
        if (!isInitialized()) {
            mAppContext = context;
            mChannelProxy = ChannelProxyFactory.getChannelProxy();
        }
    }

    /**
     * Must follow initialize(Context), because the SITE_NAME fallback below reads channel params
     * from mChannelProxy. It also replaces mAppContext with this activity's application context.
     */
    public synchronized void initialize(Activity activity, String gemKey, GemInitCallback initCallback) {
        this.mActivity = activity;
        GemLog.d(getClass(), "ChannelProxyControl initialized with activity");
        this.mGemKey = gemKey;
        this.mChannelID = ConfigReader.getString(activity, "CHANNEL_ID");
        this.mAppContext = activity.getApplicationContext();
        siteName = ConfigReader.getString(activity, "SITE_NAME");
        // Falls back to the channel's own P_CHANNEL_NAME when config provides no SITE_NAME.
        if (TextUtils.isEmpty(siteName)) {
            siteName = ((IGemGameProxy) mChannelProxy).getChannelParams().get("P_CHANNEL_NAME");
        }
        Log.d("222", "siteName:" + siteName);
        // The result arrives later through proxyCallback's sdkInitializedSuccess or
        // sdkInitializedFailed.
        initializeGameProxy(activity, initCallback);
    }

    private void initializeGameProxy(Activity activity, GemInitCallback initCallback) {
        GemLog.d(getClass(), "initializeGameProxy");
        // Stored before the proxy call so that a callback fired synchronously by the proxy already
        // finds it.
        this.mInitCallback = initCallback;
        ((IGemGameProxy) mChannelProxy).initializeGameProxy(activity, proxyCallback);
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        GemLog.d(getClass(), "onCreate");
        // Game start is reported to analytics even when the proxy has no IGemCreateProxy hook.
        JSDataOnlineGame.getInstance().onGameStart();
        if (mChannelProxy instanceof IGemCreateProxy) {
            ((IGemCreateProxy) mChannelProxy).onCreate(activity, savedInstanceState);
        } else {
            GemLog.i("mChannelProxy is not IGemCreateProxy");

        }
    }

    /**
     * This and the other lifecycle forwards below cast without checking, so the proxy must
     * implement IGemGameProxy or a ClassCastException is thrown.
     */
    public void onStart(Activity activity) {
        GemLog.d(getClass(), "onStart");
        ((IGemGameProxy) mChannelProxy).onStart(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        GemLog.d(getClass(), "onActivityResult");
        ((IGemGameProxy) mChannelProxy).onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onDestroy(Activity activity) {
        GemLog.d(getClass(), "onDestroy");
        // This method does not clear mChannelProxy, so the teardown calls below still reach the
        // same proxy after the factory is released.
        ChannelProxyFactory.releaseFactory();
        // The suspend window is removed before the proxy's own onDestroy runs.
        if (mChannelProxy instanceof IGemSuspendWindowProxy) {
            ((IGemSuspendWindowProxy) mChannelProxy).destorySuspendWindows(activity);
        }
        ((IGemGameProxy) mChannelProxy).onDestroy(activity);
    }

    public void onStop(Activity activity) {
        GemLog.d(getClass(), "onStop");
        ((IGemGameProxy) mChannelProxy).onStop(activity);
    }

    public void onRestart(Activity activity) {
        GemLog.d(getClass(), "onRestart");
        ((IGemGameProxy) mChannelProxy).onRestart(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        GemLog.d(getClass(), "onNewIntent");
        ((IGemGameProxy) mChannelProxy).onNewIntent(activity, intent);
    }

    public void onResume(Activity activity) {
        GemLog.d(getClass(), "onResume");
        ((IGemGameProxy) mChannelProxy).onResume(activity);
    }

    /**
     * Forwards to the proxy's onPause despite this method's name.
     */
    public void onPasue(Activity activity) {
        GemLog.d(getClass(), "onPause");
        ((IGemGameProxy) mChannelProxy).onPause(activity);
    }

    /**
     * This overload needs IGemGameProxy, while the Application overload below is optional and only
     * logs when the interface is absent.
     */
    public void attachBaseContext(Context newBase) {
        GemLog.d(getClass(), "attachBaseContext");
        ((IGemGameProxy) mChannelProxy).attachBaseContext(newBase);
    }


    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        GemLog.d(getClass(), "onRequestPermissionResult");
        ((IGemGameProxy) mChannelProxy).onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * Ignored when the proxy does not handle configuration changes.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        if (mChannelProxy instanceof IGemConfigurationProxy) {
            ((IGemConfigurationProxy) mChannelProxy).onConfigurationChanged(activity, newConfig);
        }

    }


    /**
     * Launcher hooks are optional; without IGemLauncherProxy these calls only log.
     */
    public void onLauncherCreate(Activity activity, Bundle savedInstanceState) {
        if (mChannelProxy instanceof IGemLauncherProxy) {
            GemLog.d(getClass(), "onLauncherCreate");
            ((IGemLauncherProxy) mChannelProxy).onLauncherCreate(activity, savedInstanceState);
        } else {
            GemLog.d(getClass(), "mChannelProxy is not IGemLauncherProxy");
        }
    }

    public void onLauncherNewIntent(Intent intent) {
        if (mChannelProxy instanceof IGemLauncherProxy) {
            GemLog.i("onLauncherNewIntent");
            ((IGemLauncherProxy) mChannelProxy).onLauncherNewIntent(intent);
        } else {
            GemLog.i("mChannelProxy is not IGemLauncherProxy");
        }
    }

    public void attachBaseContext(Application application) {
        if (mChannelProxy instanceof IGemApplicationProxy) {
            GemLog.d(getClass(), "attachBaseContext");
            ((IGemApplicationProxy) mChannelProxy).attachBaseContext(application);
        } else {
            GemLog.d(getClass(), "mChannelProxy is not IGemApplicationProxy");
        }
    }

    /**
     * Analytics learns of the application first; if initialize(Context) has not run yet,
     * mChannelProxy is null, the instanceof test fails and only the log line runs.
     */
    public void createGemApplication(Application application) {
        JSDataOnlineGame.getInstance().onApplicationCreate(application);
        if (mChannelProxy instanceof IGemApplicationProxy) {
            GemLog.d(getClass(), "onApplicationCreate");
            ((IGemApplicationProxy) mChannelProxy).onApplicationCreate(application);
        } else {
            GemLog.d(getClass(), "mChannelProxy is not IGemApplicationProxy");
        }
    }

    public void terminateGemApplication(Application application) {
        if (mChannelProxy instanceof IGemApplicationProxy) {
            GemLog.d(getClass(), "onTerminate");
            ((IGemApplicationProxy) mChannelProxy).onTerminate(application);
        } else {
            GemLog.d(getClass(), "mChannelProxy is not IGemApplicationProxy");
        }
    }

    /**
     * The callback is stored even when the proxy lacks IGemUserProxy, in which case no login
     * result is ever delivered.
     */
    public void login(Activity activity, GemUserStateCallback userStateCallback) {
        GemLog.d(getClass(), "login");
        this.mUserStateCallback = userStateCallback;
        if (this.mChannelProxy instanceof IGemUserProxy) {
            ((IGemUserProxy) this.mChannelProxy).login(activity, this.proxyCallback);
        }
    }

    /**
     * Game end is reported to analytics before the proxy gets control; a proxy without an exit
     * flow gets the game's onGameExit called immediately.
     */
    public void quitGame(Activity activity, GemGameExitCallback gemGameExitCallback) {
        GemLog.d(getClass(), "quitGame");
        JSDataOnlineGame.getInstance().onGameEnd();
        this.mExitCallback = gemGameExitCallback;
        if (this.mChannelProxy instanceof IGemExitProxy) {
            ((IGemExitProxy) this.mChannelProxy).quitGame(activity, this.proxyCallback);
        } else {
            this.mExitCallback.onGameExit();
        }
    }

    /**
     * Takes one of three routes. A test CHANNEL_ID pays straight through the proxy. The
     * direct-login siteName handled in onLogin needs a logged-in user but creates no server order.
     * All other sites create a server order first and pay only after it returns a non-empty gem
     * order ID.
     */
    public void pay(final Activity activity, final GemPayment payment, final GemGameRole role, GemPurchaseCallback purchaseCallback) {
        // The current login user, possibly null, is attached before any route is chosen.
        payment.setLoginUser(this.loginUser);
        Log.d("222", payment.payMentInfo() + "&" + role.gameRoleInfo());
        this.mPurchaseCallback = purchaseCallback;
        // CHANNEL_ID is read again from config through mAppContext instead of the mChannelID
        // field; the test route skips both the login check and server order creation.
        if (ConfigReader.getString(mAppContext, "CHANNEL_ID").equals("test")) {
            if (this.mChannelProxy instanceof IGemPurchaseProxy) {
                doPay(payment);
                ((IGemPurchaseProxy) this.mChannelProxy).pay(activity, payment, role, this.proxyCallback);
            }
            return;
        }
        // The failure is reported synchronously through the purchase callback, and the proxy is
        // never called.
        if (this.loginUser == null) {
            Log.d("222", " User is not logged in, payment failure~~~");
            callbackPayResult(GemResultCode.PAY_ERROR_INVALID_USER, payment);
            return;
        }

        // This site's login builds the user locally from channel values in onLogin, and its
        // payment likewise skips server order creation.
        if ("jsgw".equals(siteName)) {
            if (this.mChannelProxy instanceof IGemPurchaseProxy) {
                doPay(payment);
                ((IGemPurchaseProxy) this.mChannelProxy).pay(activity, payment, role, this.proxyCallback);
            }
            return;
        }
        // The analytics payment record is written before the order request, so it is logged even
        // when order creation later fails.
        doPay(payment);
        requestOrderID(new WebAccessThread.WebAccessResponse() {
            @Override
            public void onResponse(HttpConnectionHelper.ConnectResult response) {
                // Success needs a non-empty body, a parsed order bean and a non-empty gem order
                // ID; every other outcome falls through to the PAY_ERROR_GET_ORDERID callback at
                // the end.
                if (response != null && StringUtil.isNotEmpty(response.getResult())) {
                    BaseJsonParse.JsonBean<OrderJsonParse.OrderBean> orderBeanJsonBean = new OrderJsonParse()
                            .parseJson(response.getResult());
                    GemLog.i("Result:" + response.getResult());
                    if (orderBeanJsonBean != null && orderBeanJsonBean.getBean() != null) {
                        String serverOrderId = orderBeanJsonBean.getBean().getGemOrderID();
                        if (StringUtil.isNotEmpty(serverOrderId)) {
                            payment.setServerOrderID(serverOrderId);
                            // Extra order data is parsed from the same response body and set only
                            // when the parser returns a wrapper.
                            BaseJsonParse.JsonBean<OrderExtraJsonParse.OrderExtraBean> orderExtraBeanJsonBean = new OrderExtraJsonParse().parseJson(response.getResult());
                            if (orderExtraBeanJsonBean != null) {
                                payment.setServerOrderExtra(orderExtraBeanJsonBean.getBean());
                            }
                            // If the proxy cannot pay, the method returns here without calling any
                            // purchase callback.
                            if (ChannelProxyControl.this.mChannelProxy instanceof IGemPurchaseProxy) {
                                Log.d("222", payment.toString());
                                Log.d("222", ChannelProxyControl.this.loginUser.toString());
                                ((IGemPurchaseProxy) ChannelProxyControl.this.mChannelProxy).pay(activity, payment, role, ChannelProxyControl.this.proxyCallback);
                            }
                            return;
                        }
                    }
                }
                ChannelProxyControl.this.callbackPayResult(GemResultCode.PAY_ERROR_GET_ORDERID, payment);
            }
        }, payment, role);
    }

    /**
     * Maps the payment to an analytics JSGAPay whose amount is in cents as a double (600 cents
     * becomes 600.0), with a fixed currency code and a fixed payment type.
     */
    private void doPay(GemPayment payment) {
        JSGAPay jsgaPay = new JSGAPay(payment.getGameOrderID(),
                payment.getDescription(),
                payment.getAmountsByCent().doubleValue(),
                "CNY",
                payment.getGameMoney(),
                "alipay",
                payment.getGameMoneyName());
        JSDataOnlineGame.getInstance().doPay(jsgaPay);
    }


    /**
     * Builds the order-creation form; pay's anonymous response handler parses the reply. It reads
     * loginUser.getUid, which pay has already checked for null.
     */
    private void requestOrderID(WebAccessThread.WebAccessResponse webAccessResponse, GemPayment payment, GemGameRole role) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("gamegs_key", mGemKey);
        params.put("channelId", mChannelID);
        params.put("quantity", payment.getCount());
        params.put("totalfee", payment.getAmountsByYuan());
        // feeway and idfa are always sent as empty strings.
        params.put("feeway", "");
        params.put("imei", PhoneInfoGetter.getIMEI(mAppContext));
        params.put("idfa", "");
        params.put("platform", "android");
        params.put("gameUserId", loginUser.getUid());
        params.put("cpDefineInfo", payment.getDescription());
        params.put("gameOrderId", payment.getGameOrderID());
        params.put("name", payment.getProductName());
        params.put("ver", PhoneInfoGetter.getAppVersionName(mActivity));
        // The signature is derived by SignUtil from the key, the game order ID and the user ID, so
        // changing any of these three params means recomputing it.
        params.put("sign", SignUtil.getOrderSign(mGemKey, payment.getGameOrderID(), loginUser.getUid()));
        // This is the same payment and role string that pay logs.
        params.put("cp_order_info", payment.payMentInfo() + "&" + role.gameRoleInfo());

        // This extra signature string is added only for this siteName and only after a
        // token-exchange login has stored mChannelUid. Prices are truncated with intValue, so 6.50
        // yuan becomes 6; cp_order_id and user_info use the literal orderId, create_time and
        // pay_type are 0, and product_unit is empty.
        if ("meizu".equals(siteName) && !TextUtils.isEmpty(mChannelUid)) {
            params.put("meizuSign", "app_id=" + ConfigReader.getString(mAppContext, "MEIZU_GAME_ID") +
                    "&buy_amount=" + payment.getCount() +
                    "&cp_order_id=" + "orderId" +
                    "&create_time=" + 0 +
                    "&pay_type=" + 0 +
                    "&product_body=" + payment.getDescription() +
                    "&product_id=" + payment.getProductID() +
                    "&product_per_price=" + String.valueOf(payment.getAmountsByYuan().intValue()) +
                    "&product_subject=" + "购买" + payment.getProductName() +
                    "&product_unit=" +
                    "&total_price=" + String.valueOf(payment.getAmountsByYuan().intValue()) +
                    "&uid=" + mChannelUid +
                    "&user_info=" + "orderId");
        }

        // For this siteName, signkey combines the yuan amount, the CALLBACK_URL from config and
        // the user's nickname as accountId.
        if ("uc".equals(siteName)) {
            params.put("signkey", "callbackInfo=orderId" +
                    "&amount=" + payment.getAmountsByYuan() +
                    "&notifyUrl=" + ConfigReader.getString(mAppContext, "CALLBACK_URL") +
                    "&cpOrderId=orderId&accountId=" + loginUser.getNickname());
        }

        // The order endpoint comes from ORDER_URL in config; the reply is delivered to
        // webAccessResponse.
        WebAccessThread thread = new WebAccessThread(ConfigReader.getString(mAppContext, "ORDER_URL"), true, webAccessResponse);
        thread.executeSafe(params);
    }


    /**
     * The outcome comes back through ProxyCallbackImpl.onLogout, which clears loginUser.
     */
    public void logout(Activity activity) {
        GemLog.d(getClass(), "logout");
        if (this.mChannelProxy instanceof IGemUserProxy) {
            ((IGemUserProxy) this.mChannelProxy).logout(activity, this.proxyCallback);
        }
    }

    /**
     * Returns false when the proxy has no user interface; otherwise it returns whatever the proxy
     * reports.
     */
    public boolean intoUserCenter(Activity activity) {
        GemLog.d(getClass(), "intoUserCenter");
        if (this.mChannelProxy instanceof IGemUserProxy) {
            return ((IGemUserProxy) this.mChannelProxy).intoUserCenter(activity);
        }
        return false;
    }

    public boolean isShowGameCenter() {
        if (this.mChannelProxy instanceof IGemUserProxy) {
            return ((IGemUserProxy) this.mChannelProxy).isShowGameCenter();
        }
        return false;
    }

    /**
     * The proxy receives the event first, and analytics runs only when the proxy implements
     * IGemUserProxy. Role creation and level-up build identical JSGAAccount records that differ
     * only in type code, and they read loginUser's uid, so a user must be logged in for those
     * events.
     */
    public void updateExtendData(Activity activity, GemGameEvent event, GemGameRole gemGameRole) {
        GemLog.i("updateExtendData:event->" + event);
        GemLog.i(gemGameRole.toString());
        if (this.mChannelProxy instanceof IGemUserProxy) {
            ((IGemUserProxy) this.mChannelProxy).updateExtendData(activity, event, gemGameRole);
            switch (event) {
                case ROLE_CREATE:
                    JSGAAccount jsgaAccount = new JSGAAccount(gemGameRole.getRoleName(),
                            String.valueOf(loginUser.getUid()),
                            String.valueOf(gemGameRole.getZoneID()),
                            "", gemGameRole.getRoleLevel(), "", String.valueOf(gemGameRole.getRoleID()));
                    JSDataOnlineGame.getInstance().onCreateLeveRole(jsgaAccount, GemTypeCode.CREATEROLE);
                    break;
                case LEVEL_UP:
                    JSGAAccount jsgaAccount2 = new JSGAAccount(gemGameRole.getRoleName(),
                            String.valueOf(loginUser.getUid()),
                            String.valueOf(gemGameRole.getZoneID()),
                            "", gemGameRole.getRoleLevel(), "", String.valueOf(gemGameRole.getRoleID()));
                    JSDataOnlineGame.getInstance().onCreateLeveRole(jsgaAccount2, GemTypeCode.LEVELUP);
                    break;
                case ENTER_SERVER:
                    JSDataOnlineGame.getInstance().loginRole(gemGameRole.getRoleName(), String.valueOf(gemGameRole.getZoneID()), String.valueOf(gemGameRole.getRoleID()));
                    break;
                case EXIT_SERVER:
                    JSDataOnlineGame.getInstance().onLogout();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The proxy counts as initialized only when both the context and the proxy are set.
     */
    private boolean isInitialized() {
        if (mAppContext != null && mChannelProxy != null) {
            return true;
        }
        return false;
    }

    /**
     * Only a user with both a non-empty token and a non-empty uid is passed on and reported to
     * analytics; otherwise the game receives null with the same resultCode, so a success code can
     * arrive with a null user.
     */
    private void callbackUserLogin(GemUser loginUser, GemResultCode resultCode) {
        Log.d("222", "callbackUserLogin-----resultCode =" + resultCode + ", LoginUser= " + loginUser);

        if (this.mUserStateCallback != null) {
            if (loginUser != null && StringUtil.isNotEmpty(loginUser.getGamegs_token()) && StringUtil.isNotEmpty(loginUser.getUid())) {
                // The token value is not written to the log.
                Log.d("222", "t: <hidden>");
                JSDataOnlineGame.getInstance().loginInfo(loginUser.getUid(), "", "");
                this.mUserStateCallback.onUserLogin(loginUser, resultCode);
            } else {
                mUserStateCallback.onUserLogin(null, resultCode);
            }
        }
    }

    /**
     * The result is dropped when no purchase callback has been registered.
     */
    private void callbackPayResult(GemResultCode resultCode, GemPayment gemPayment) {
        if (this.mPurchaseCallback != null) {
            this.mPurchaseCallback.payResult(resultCode, gemPayment);
        }
    }

    /**
     * The outcome arrives through ProxyCallbackImpl.realNameAuthenticate.
     */
    public void getRealNameAuthenticate(Activity activity) {
        if (this.mChannelProxy instanceof IGemUserProxy) {
            ((IGemUserProxy) this.mChannelProxy).getRealNameAuthenticate(activity, this.proxyCallback);
        }
    }

    /**
     * This is a non-static inner class, so each method reads the outer fields at the moment the
     * channel calls back, not when the request was made.
     */
    private class ProxyCallbackImpl implements IExitProxyCallback, IPurchaseProxyCallback, IUserProxyCallback, IInitProxyCallback {
        public void onGameExit() {
            if (mExitCallback != null) {
                mExitCallback.onGameExit();
            }
        }

        public void onChannelExit() {
            if (mExitCallback != null) {
                mExitCallback.onChannelExit();
            }
        }

        /**
         * paySuccess analytics is sent only when a game callback exists and the code is
         * PAY_SUCCESS, with the amount in cents converted by intValue.
         */
        public void onPurchaseResult(GemResultCode resultCode, GemPayment paymentInfo) {
            if (mPurchaseCallback != null) {
                mPurchaseCallback.payResult(resultCode, paymentInfo);
                if (GemResultCode.PAY_SUCCESS.equals(resultCode)) {
                    JSDataOnlineGame.getInstance().paySuccess(paymentInfo.getGameOrderID(), paymentInfo.getAmountsByCent().intValue());
                }
            }
        }

        @Override
        public void onLogin(final GemResultCode resultCode, String channelToken, String channelUid) {
            Log.d("222", "resultCode:" + resultCode + "," + "channelUid:" + channelUid);
            // Failure codes become a null-user callback with the same code; codes not listed here
            // are ignored without any callback.
            switch (resultCode) {
                case LOG_ERROR_CHANNEL_CANNEL:
                case LOG_ERROR_EXCHANGE_TOKEN:
                case LOG_ERROR_CHANNEL_LOG_FAILED:
                case SWIICH_FAILED:
                    callbackUserLogin(null, resultCode);
                    break;
                case LOG_SUCCESS:
                case SWITCH_SUCCESS:
                    // Either a non-empty token or a non-empty uid is enough to continue.
                    if (StringUtil.isNotEmpty(channelToken) || StringUtil.isNotEmpty(channelUid)) {
                        // On the direct-login site the user is built locally from the channel
                        // values, with no server exchange and no suspend window shown.
                        if ("jsgw".equals(siteName)) {
                            loginUser = new GemUser();
                            loginUser.setGamegs_token(channelToken);
                            loginUser.setUid(channelUid);
                            callbackUserLogin(loginUser, resultCode);
                            return;
                        }
                        // Kept for the order signature added in requestOrderID.
                        mChannelUid = channelUid;
                        exchangeToken(channelToken, channelUid, new WebAccessThread.WebAccessResponse() {
                            @Override
                            public void onResponse(HttpConnectionHelper.ConnectResult response) {
                                Log.d("222", "onResponse");
                                if (response != null && StringUtil.isNotEmpty(response.getResult())) {
                                    BaseJsonParse.JsonBean<GemUser> gemUserJsonBean = new UserJsonParse().parseJson(response.getResult());
                                    if (gemUserJsonBean != null) {
                                        // loginUser is replaced by the parsed bean and reset to
                                        // null if the bean lacks a token or uid, so a rejected
                                        // exchange leaves no user for pay.
                                        loginUser = gemUserJsonBean.getBean();
                                        if (loginUser != null && StringUtil.isNotEmpty(loginUser.getGamegs_token()) && StringUtil.isNotEmpty(loginUser.getUid())) {
                                            // The suspend window is shown only after a successful
                                            // exchange, using the activity stored at
                                            // initialization.
                                            if (mChannelProxy instanceof IGemSuspendWindowProxy) {
                                                ((IGemSuspendWindowProxy) mChannelProxy).showSuspendWindow(mActivity);
                                            }
                                            callbackUserLogin(loginUser, resultCode);
                                            return;
                                        }
                                        loginUser = null;
                                    } else {
                                        GemLog.d(ChannelProxyControl.class, "parseJsonBean is null");
                                    }
                                }
                                GemLog.d(ChannelProxyControl.class, "exchange token response error");
                                // Every failure path reports LOG_ERROR_EXCHANGE_TOKEN, whether the
                                // channel's code was LOG_SUCCESS or SWITCH_SUCCESS.
                                callbackUserLogin(null, GemResultCode.LOG_ERROR_EXCHANGE_TOKEN);
                            }
                        });
                    } else {
                        Log.d("222", "失败");
                        // Reached when the channel reports success but both the token and the uid
                        // are empty.
                        callbackUserLogin(null, GemResultCode.LOG_ERROR_CHANNEL_LOG_FAILED);
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Clearing the user means any later non-test payment fails with PAY_ERROR_INVALID_USER
         * until the next login.
         */
        public void onLogout() {
            loginUser = null;
            if (mUserStateCallback != null) {
                mUserStateCallback.onUserLogout();
            }
        }

        public void realNameAuthenticate(GemResultCode resultCode) {
            if (mUserStateCallback != null) {
                mUserStateCallback.realNameAuthenticate(resultCode);
            }
        }

        /**
         * Sends the channel token and uid with siteName as the platform; fun is added only when
         * the channel params supply P_FUCTION_PAR.
         */
        private void exchangeToken(String channelToken, String channelUID, WebAccessThread.WebAccessResponse response) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("gamegs_key", mGemKey);
            params.put("platform", siteName);
            params.put("code", channelToken);
            params.put("uid", channelUID);
            String fun = ((IGemGameProxy) mChannelProxy).getChannelParams().get("P_FUCTION_PAR");
            if (StringUtil.isNotEmpty(fun)) {
                params.put("fun", fun);
            }
            // 发送网络线程
            String url = ConfigReader.getString(mAppContext, "EXCHANGE_TOKEN_URL");
            // Falls back to a built-in endpoint when config has no EXCHANGE_TOKEN_URL.
            WebAccessThread exchangeToken = new WebAccessThread(StringUtil.isNotEmpty(url) ? url
                    : "https://passport.sdk.example/user/login", true, response);
            exchangeToken.executeSafe(params);
        }

        /**
         * The game is told before the suspend window is created with the activity stored by
         * initialize.
         */
        public void sdkInitializedSuccess() {
            if (mInitCallback != null) {
                mInitCallback.initSuccess();
            }
            if (mChannelProxy instanceof IGemSuspendWindowProxy) {
                ((IGemSuspendWindowProxy) mChannelProxy).createSuspendWindow(mActivity);
            }
        }

        /**
         * resultInfo is only logged; the game's initFailed receives no details.
         */
        public void sdkInitializedFailed(String resultInfo) {
            GemLog.d(getClass(), "sdk init failed " + resultInfo);
            if (mInitCallback != null) {
                mInitCallback.initFailed();
            }
        }
    }

}
