/*
 * Encodes bytes by delegating to Base64Codec; encode does not use HEX_DIGITS.
 */
package com.solmezo.ebank.crypto;

public class HexEncoder {
	public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
	public static String encode(byte[] bytes) {
		return new Base64Codec().encode(bytes);
	}
}
