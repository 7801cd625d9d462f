/*
 * Parses the order submission reply into an OrderBean exposing gemOrderID.
 */
package com.android.gemstone.sdk.online.utils;

/**
 * 提交订单返回的json数据解析类。
 */
public class OrderJsonParse extends BaseJsonParse<OrderJsonParse.OrderBean> {
	/**
	 * 解析结果实体类
	 */
	public static class OrderBean {

		private String gemOrderID;

		public String getGemOrderID() {
			return gemOrderID;
		}
	}
}
