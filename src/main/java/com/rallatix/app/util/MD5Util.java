/*
 * Hashes a string's bytes, encoded in the given charset, with MD5.
 */
package com.rallatix.app.util;

import java.security.MessageDigest;

/**
 * MD5 摘要, as lower-case hex
 */
public class MD5Util {

	public static String MD5Encode(String origin, String charsetname) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(origin.getBytes(charsetname));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Masking gives 0-255 and %02x pads to two digits, so byte 0x0A becomes 0a.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			return null;
		}
	}
}
