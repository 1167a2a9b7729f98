/*
 * Rounds to whole fen first, then writes the yuan digits in groups of four with section names,
 * then the jiao and fen.
 */
package com.solmezo.ebank.util;

import java.math.BigDecimal;

/**
 * Writes an amount of yuan in Chinese capital numerals (大写金额), rounded to the fen, e.g. 1204.5
 * gives 壹仟贰佰零肆元伍角 and 100 gives 壹佰元整.
 */
public class ChineseAmountFormatter {

	private static final char[] DIGITS = "零壹贰叁肆伍陆柒捌玖".toCharArray();
	private static final String[] UNITS = { "", "拾", "佰", "仟" };
	private static final String[] SECTIONS = { "", "万", "亿", "万亿" };

	public static String toChineseAmount(double amount) {
		long fen = BigDecimal.valueOf(amount).setScale(2, BigDecimal.ROUND_HALF_UP).movePointRight(2).longValue();
		StringBuilder sb = new StringBuilder();
		if (fen < 0) {
			sb.append('负');
			fen = -fen;
		}
		long yuan = fen / 100;
		int jiao = (int) (fen / 10 % 10);
		int cent = (int) (fen % 10);
		if (yuan > 0) {
			String digits = Long.toString(yuan);
			int zeros = 0;
			boolean sectionUsed = false;
			for (int i = 0; i < digits.length(); i++) {
				int d = digits.charAt(i) - '0';
				// p is the digit's power of ten: p % 4 picks 拾, 佰 or 仟 inside a group, and p / 4
				// picks the section name.
				int p = digits.length() - 1 - i;
				if (d == 0) {
					zeros++;
				} else {
					// A run of zeros becomes a single 零 before the next non-zero digit, even
					// across groups: 100005 gives 壹拾万零伍元.
					if (zeros > 0) {
						sb.append('零');
					}
					zeros = 0;
					sb.append(DIGITS[d]).append(UNITS[p % 4]);
					sectionUsed = true;
				}
				if (p % 4 == 0) {
					// A group of all zeros gets no name, so 100000000 gives 壹亿 rather than 壹亿万.
					if (sectionUsed) {
						sb.append(SECTIONS[p / 4]);
					}
					sectionUsed = false;
				}
			}
			sb.append('元');
		}
		if (jiao == 0 && cent == 0) {
			return sb.append(yuan > 0 ? "整" : "零元整").toString();
		}
		if (jiao > 0) {
			sb.append(DIGITS[jiao]).append('角');
		} else if (yuan > 0) {
			sb.append('零');
		}
		if (cent > 0) {
			sb.append(DIGITS[cent]).append('分');
		}
		return sb.toString();
	}
}
