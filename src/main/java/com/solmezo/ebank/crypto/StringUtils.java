/*
 * String helpers used to build padded messages: repeat, left padding measured in bytes, and a
 * blank check.
 */
package com.solmezo.ebank.crypto;

import java.text.DecimalFormat;

public class StringUtils {
	private static DecimalFormat amountFormat = new DecimalFormat("##,###,###,##0.00");
	public static String repeat(String aChar, int time) {
		String result = aChar;
		// A null string or a count of zero or less returns aChar itself, not an empty string.
		if (aChar == null || time <=0){
			return aChar;
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < time; i++) {
			sb.append(result);
		}
		return sb.toString();
	}
	public static String padLeft(String str, int length, String aChar) {
		// Length is counted in bytes of the default charset, so multi-byte characters need fewer
		// pad characters than their character count suggests.
		if (str == null || length <= str.getBytes().length){
			return str;
		}
		return repeat(aChar, length - str.getBytes().length)+str;
	}
	public static boolean isBlank(String string) {
		return string == null || string.trim().length() == 0;
	}
}
