package com.android.gemstone.sdk.online;

/**
 * 登录、切换账号、支付和实名认证的结果码。
 */
public enum GemResultCode {
	// 登录成功
	LOG_SUCCESS,
	// 渠道登录取消
	LOG_ERROR_CHANNEL_CANNEL,
	// 换取token失败
	LOG_ERROR_EXCHANGE_TOKEN,
	// 渠道登录失败
	LOG_ERROR_CHANNEL_LOG_FAILED,
	// 切换账号成功
	SWITCH_SUCCESS,
	// 切换账号失败
	SWIICH_FAILED,
	// 支付成功
	PAY_SUCCESS,
	// 支付取消
	PAY_ERROR_CANCEL,
	// 用户未登录
	PAY_ERROR_INVALID_USER,
	// 获取订单号失败
	PAY_ERROR_GET_ORDERID,
	// 渠道不支持实名认证
	AUTHENTICATE_UNSUPPORT
}
