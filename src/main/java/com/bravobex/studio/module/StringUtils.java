/*
 * Most checks are whole-text regular expressions that return false for null; the date and time
 * formatters first strip all but digits, then cut at fixed positions.
 */
package com.bravobex.studio.module;

import java.security.SecureRandom;

/**
 * Text checks and display forms used across the screens. Server dates come as digits, "yyyyMMdd"
 * followed by "HHmmss" where a time is given.
 */
public class StringUtils {

	/**
	 * 62 characters, 10 digits and 26 letters of each case, each picked with equal chance by
	 * randomString.
	 */
	private static final String RANDOM_CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

	private static final SecureRandom random = new SecureRandom();

	public static boolean isEmpty(CharSequence text) {
		return text == null || text.length() == 0;
	}

	public static boolean isNotEmpty(CharSequence text) {
		return !isEmpty(text);
	}

	public static boolean isBlank(String text) {
		return com.solmezo.ebank.crypto.StringUtils.isBlank(text);
	}

	/** Plain decimal number such as "12", "-3" or "1234.5": safe for Integer/Float/Double parsing of such values. */
	public static boolean isNumeric(String text) {
		// "-0.5" and "42" pass; "1.", ".5", "+3" and "1e5" fail.
		return text != null && text.matches("-?\\d+(\\.\\d+)?");
	}

	public static boolean isNumber(String text) {
		return isNumeric(text);
	}

	public static boolean isDecimal(String text) {
		return isNumeric(text);
	}

	public static boolean isValidNumber(String text) {
		return isNumeric(text);
	}

	/** Money amount: digits with at most two decimals, such as "100", "0.5" or "12.34". */
	public static boolean isValidAmount(String text) {
		// No sign is allowed: "12.345", "-1" and ".5" all fail.
		return text != null && text.matches("\\d+(\\.\\d{1,2})?");
	}

	/** Mainland mobile number: 11 digits starting 13 to 19. */
	public static boolean isMobileNo(String text) {
		return text != null && text.matches("1[3-9]\\d{9}");
	}

	public static boolean isMobileNumber(String text) {
		return isMobileNo(text);
	}

	public static boolean isValidMobile(String text) {
		return isMobileNo(text);
	}

	/** Resident id number: 15 digits, or 17 digits and a final digit or X. */
	public static boolean isIdCardNo(String text) {
		// A lower-case x at the end is accepted as well as X.
		return text != null && text.matches("\\d{15}|\\d{17}[\\dXx]");
	}

	/** Plate number, optionally after the province character: a letter and 5 or 6 letters/digits. */
	public static boolean isValidPlateNo(String text) {
		// Letters must be upper case: "ab1234" fails, "AB1234" passes.
		return text != null && text.matches("[\\u4e00-\\u9fa5]?[A-Z][A-Z0-9]{5,6}");
	}

	/** A trade password is weak when all its digits are equal or they run up or down by one ("123456", "987654"). */
	public static boolean isWeakPassword(String pwd) {
		// Each flag stays true only while every step between neighbouring characters fits it; e.g.
		// "112233" has steps 0,1,0,1,0 and is not weak. Empty or one-character text is weak, as
		// the loop never runs.
		boolean same = true, up = true, down = true;
		for (int i = 1; i < pwd.length(); i++) {
			int step = pwd.charAt(i) - pwd.charAt(i - 1);
			same &= step == 0;
			up &= step == 1;
			down &= step == -1;
		}
		return same || up || down;
	}

	/** Random letters and digits, used as one-off cipher keys and request ids. */
	public static String randomString(int length) {
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			// nextInt(62) gives 0 to 61, always a valid index.
			sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
		}
		return sb.toString();
	}

	public static String random(int length) {
		return randomString(length);
	}

	public static String toDigits(String text) {
		// "2014-03-05 14:30" becomes "201403051430".
		return text.replaceAll("\\D", "");
	}

	public static float toFloat(String text, float defaultValue) {
		try {
			// Null text throws inside the try and also gives defaultValue; " 1.5 " parses after
			// trim to 1.5.
			return Float.parseFloat(text.trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}

	/** "20140305..." (or "2014-03-05") shows as "2014/03/05"; text with fewer than 8 digits is returned as it is. */
	public static String formatDate(String date) {
		// Null comes back as null; digits after the eighth are ignored here.
		if (date == null || toDigits(date).length() < 8) {
			return date;
		}
		String d = toDigits(date);
		return d.substring(0, 4) + "/" + d.substring(4, 6) + "/" + d.substring(6, 8);
	}

	/** "20140305143000" shows as "2014/03/05 14:30:00", a time alone ("143000") as "14:30:00"; anything else as formatDate. */
	public static String formatTime(String time) {
		String d = time == null ? "" : toDigits(time);
		// Fourteen or more digits are read as date and time; any other count except six falls to
		// formatDate, so "20140305" gives "2014/03/05" and "1430" comes back unchanged.
		if (d.length() >= 14) {
			return formatDate(d) + " " + d.substring(8, 10) + ":" + d.substring(10, 12) + ":" + d.substring(12, 14);
		}
		if (d.length() == 6) {
			return d.substring(0, 2) + ":" + d.substring(2, 4) + ":" + d.substring(4, 6);
		}
		return formatDate(time);
	}

	/** Month header for another year: "201403..." shows as "2014年03月". */
	public static String formatMonth(String date) {
		// Needs at least six digits; shorter input makes substring throw.
		String d = toDigits(date);
		return d.substring(0, 4) + "年" + d.substring(4, 6) + "月";
	}

	/** Carrier of a mobile number by its prefix; "未知号码" when it is no mobile number or the prefix is unknown. */
	public static String getCarrierName(String phone) {
		if (!isMobileNo(phone)) {
			return "未知号码";
		}
		String prefix = phone.substring(0, 3);
		// Each list holds three-digit entries split by commas, so contains can only match a whole
		// entry; e.g. "18612345678" gives prefix "186", found in the second list.
		if ("134,135,136,137,138,139,147,150,151,152,157,158,159,172,178,182,183,184,187,188,195,197,198".contains(prefix)) {
			return "中国移动";
		}
		if ("130,131,132,145,155,156,166,167,171,175,176,185,186,196".contains(prefix)) {
			return "中国联通";
		}
		if ("133,149,153,162,173,177,180,181,189,190,191,193,199".contains(prefix)) {
			return "中国电信";
		}
		return "未知号码";
	}
}
