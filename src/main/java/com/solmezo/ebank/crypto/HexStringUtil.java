/*
 * Turns bytes into uppercase hex with two digits per byte, so {0x0A, 0xFF} gives "0AFF".
 */
package com.solmezo.ebank.crypto;

/** Hex字符串转换工具 */
public class HexStringUtil {
	public static String toHexString(byte[] in) {
		String result = "";
		for (int i = 0; i < in.length; i++) {
			String hex = Integer.toHexString(in[i] & 0xff);
			if (hex.length() == 1) {
				result += "0"+hex;
			} else {
				result += hex;
			}
			
		}
		return result.toUpperCase();
	}
}
