/*
 * Signs an order as the lowercase hex MD5 of gemKey, gameOrderId and uid joined with no separator,
 * so (a, b, c) and (ab, "", c) sign alike.
 */
package com.android.gemstone.sdk.online.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 订单签名
 */
public class SignUtil {

	/**
	 * @return MD5 hex digest of gemKey, gameOrderId and uid joined in that order
	 */
	public static String getOrderSign(String gemKey, String gameOrderId, String uid) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5")
					.digest((gemKey + gameOrderId + uid).getBytes(GemConstants.DEFAULT_CHARSET));
			StringBuilder sign = new StringBuilder();
			for (byte b : digest) {
				// The mask and %02x give exactly two hex characters per byte, 32 in all.
				sign.append(String.format("%02x", b & 0xff));
			}
			return sign.toString();
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
