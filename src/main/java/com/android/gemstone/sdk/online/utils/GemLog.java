/*
 * Thin wrappers over android.util.Log: d tags by the class's simple name, and i uses a fixed tag
 * or the caller's tag.
 */
package com.android.gemstone.sdk.online.utils;

import android.util.Log;

/**
 * SDK日志输出
 */
public class GemLog {

	private static final String TAG = "GemLog";

	public static void d(Class<?> clazz, String msg) {
		Log.d(clazz.getSimpleName(), msg);
	}

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
