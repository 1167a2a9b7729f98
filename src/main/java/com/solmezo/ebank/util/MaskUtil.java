/*
 * keepEnds does the masking for mobile, ID and plate numbers, and maskPhone, mask and formatIdNo
 * only forward to those methods. maskCardNo alone uses a fixed number of stars.
 */
package com.solmezo.ebank.util;

/**
 * Masks card, phone, ID, plate numbers and names for display. A value too short to keep its visible
 * head and tail (or null) is returned as it is.
 */
public class MaskUtil {

	// 卡号：前4位 + 8个星号 + 后4位，"尾号"取的就是末4位
	public static String maskCardNo(String cardNo) {
		// Always eight stars whatever the length, so a 16-digit and a 19-digit card both show 16
		// characters.
		if (cardNo == null || cardNo.length() <= 8) {
			return cardNo;
		}
		return cardNo.substring(0, 4) + "********" + cardNo.substring(cardNo.length() - 4);
	}

	// 手机号：138****5678
	public static String maskMobile(String mobile) {
		return keepEnds(mobile, 3, 4);
	}

	public static String maskPhone(String phone) {
		return maskMobile(phone);
	}

	public static String mask(String mobile) {
		return maskMobile(mobile);
	}

	// 姓名：首字换成*，如"*三"
	public static String maskName(String name) {
		if (name == null || name.length() == 0) {
			return name;
		}
		// A one-character name becomes just "*".
		return "*" + name.substring(1);
	}

	// 身份证号：前6位和后4位可见，如 123456********7890
	public static String maskIdNumber(String idNo) {
		return keepEnds(idNo, 6, 4);
	}

	public static String formatIdNo(String idNo) {
		return maskIdNumber(idNo);
	}

	// 车牌号：前2位和后2位可见，如 湘A***45
	public static String maskCarNumber(String plateNo) {
		return keepEnds(plateNo, 2, 2);
	}

	// 账号每4位空一格，便于核对
	public static String formatAccountNo(String accountNo) {
		if (accountNo == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		// The last group may be short: 10 characters give "1234 5678 90", and an empty string
		// gives an empty string.
		for (int i = 0; i < accountNo.length(); i += 4) {
			if (i > 0) {
				sb.append(' ');
			}
			sb.append(accountNo, i, Math.min(i + 4, accountNo.length()));
		}
		return sb.toString();
	}

	private static String keepEnds(String value, int head, int tail) {
		if (value == null || value.length() <= head + tail) {
			return value;
		}
		StringBuilder sb = new StringBuilder(value.substring(0, head));
		// One star per hidden character, so the result keeps the input's length: an 11-digit
		// mobile gets 3 digits, 4 stars and 4 digits.
		for (int i = head + tail; i < value.length(); i++) {
			sb.append('*');
		}
		return sb.append(value.substring(value.length() - tail)).toString();
	}
}
