package com.android.gemstone.sdk.online;

/**
 * 支付结果的回调函数。在调用支付函数时，请传入这个类的对象作为参数,这样，当你
 * 在渠道sdk中支付完成时，就会回调payResult()函数。
 */
public interface GemPurchaseCallback {
	/**
	 * 支付结果回调
	 */
	void payResult(GemResultCode resultCode, GemPayment payment);
}
