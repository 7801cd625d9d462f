package com.android.gemstone.sdk.online.core.proxyable;

import android.app.Activity;

import com.android.gemstone.sdk.online.GemGameRole;
import com.android.gemstone.sdk.online.GemPayment;
import com.android.gemstone.sdk.online.core.callback.IPurchaseProxyCallback;

/**
 * Channel payment; the result goes to the supplied IPurchaseProxyCallback.
 */
public interface IGemPurchaseProxy {

    /**
     * 支付
     */
    void pay(Activity activity, GemPayment payment, GemGameRole role, IPurchaseProxyCallback callback);
}
