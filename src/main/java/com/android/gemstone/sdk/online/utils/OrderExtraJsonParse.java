/*
 * Sets the generic parser's entity type to OrderExtraBean, so parsing an order reply fills the
 * bean's fields from the matching keys of its data object.
 */
package com.android.gemstone.sdk.online.utils;

/**
 * 提交订单返回的json数据解析类。
 */
public class OrderExtraJsonParse extends BaseJsonParse<OrderExtraJsonParse.OrderExtraBean> {
	/**
	 * 解析结果实体类
	 */
	public static class OrderExtraBean {

		private String submit_time;
		private String meizuSign;
		private String accessKey;
		private String orderNumber;
		private String sign;
		/**
		 * The base parser creates the bean by reflection, so this public no-argument constructor
		 * is required.
		 */
		public OrderExtraBean() {
		}

		public String getSubmit_time() {
			return submit_time;
		}

		public String getMeizuSign() {
			return meizuSign;
		}

		public String getAccessKey() {
			return accessKey;
		}

		public String getOrderNumber() {
			return orderNumber;
		}

		public String getSign() {
			return sign;
		}

		public void setMeizuSign(String meizuSign) {
			this.meizuSign = meizuSign;
		}
	}
}
