/*
 * Reads one key from a properties file bundled in the app's assets, opening and loading the whole
 * file on every call. The channel configuration file is used when no file is named.
 */
package com.android.gemstone.sdk.online.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 获取assets文件夹下的properties配置文件的相应key所对应的值
 */
public class ConfigReader {
	
	/**
	 * @param key
	 *            key of specified properties file
	 * @return value of specified key from properties file, empty string if key
	 *         nonexists.
	 */
	public static String getString(Context context,String key) {
		return getString(context,GemConstants.CHANNELCONFIG, key);
	}
	
	public static String getString(Context context, String fileName,
			String key) {
		String result = "";
		// Try-with-resources closes the stream. If the asset can't be opened or loaded, the
		// initial empty string is returned.
		try (InputStream is = context.getAssets().open(fileName)) {
			Properties properties = new Properties();
			properties.load(new BufferedReader(new InputStreamReader(is)));
			result = properties.getProperty(key);
			if (StringUtil.isNotEmpty(result)) {
				result = result.trim();
			} else {
				result = "";
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
}
