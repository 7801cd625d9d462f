package com.android.gemstone.sdk.online.core.callback;

import com.android.gemstone.sdk.online.GemPayment;
import com.android.gemstone.sdk.online.GemResultCode;

/**
 * Reports the channel's payment result for the payment it was given.
 */
public interface IPurchaseProxyCallback {

    // 支付结果
    void onPurchaseResult(GemResultCode resultCode, GemPayment payment);
}
