/*
 * True only for a non-null string with at least one character.
 */
package com.android.gemstone.sdk.online.utils;

public class StringUtil {

	public static boolean isNotEmpty(String str) {
		return str != null && str.length() > 0;
	}
}
