/*
 * Shared constants: the charset name, the token exchange endpoint, the names of asset properties
 * files read through ConfigReader, and key strings.
 */
package com.android.gemstone.sdk.online.utils;

public class GemConstants {
	/**
	 * 编码
	 */
	public static final String DEFAULT_CHARSET = "UTF-8";
	
	/**
	 * 请求换取token接口
	 */
	public static final String EXCHANGE_TOKEN_URL =  "https://passport.sdk-host.example/user/login";
	/**
	 * 渠道配置信息
	 */
	public static final String CHANNELCONFIG = "channel.properties";	
	/**
	 * 模拟器配置信息
	 */
	public static final String SIMCONFIG = "Simulator.properties";
	/**
	 * 价格文件
	 */
	public static final String PRICES = "prices.properties";
	/**
	 * SDK版本号
	 */
	public static final String VERSION = "1.1.0";
	
	/**
	 * The constants from here down are key names, not values. For some of them the text differs
	 * from the field name, so callers must pass the constant itself.
	 */
	public static final String ORDER_URL = "ORDER_URL";
	
	public static final String CP = "P_CHANNEL_NAME";
	
	public static final String SP = "P_FUCTION_PAR";
	
	public static final String CHANNEL_ID = "CHANNEL_ID";
	
	public static final String GEM_KEY = "GEM_KEY";
	
	public static final String SITE_NAME = "SITE_NAME";
}
