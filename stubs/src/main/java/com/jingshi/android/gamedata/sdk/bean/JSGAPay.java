/*
 * Stand-in for the statistics SDK's payment bean (see README).
 */
package com.jingshi.android.gamedata.sdk.bean;

public class JSGAPay {
    private final String orderId;
    private final String description;
    private final double amount;
    private final String currency;
    private final int virtualAmount;
    private final String payType;
    private final String virtualCurrency;

    public JSGAPay(String orderId, String description, double amount, String currency,
                   int virtualAmount, String payType, String virtualCurrency) {
        this.orderId = orderId;
        this.description = description;
        this.amount = amount;
        this.currency = currency;
        this.virtualAmount = virtualAmount;
        this.payType = payType;
        this.virtualCurrency = virtualCurrency;
    }

    @Override
    public String toString() {
        return "orderId=" + orderId + "&description=" + description + "&amount=" + amount
                + "&currency=" + currency + "&virtualAmount=" + virtualAmount + "&payType=" + payType
                + "&virtualCurrency=" + virtualCurrency;
    }
}
