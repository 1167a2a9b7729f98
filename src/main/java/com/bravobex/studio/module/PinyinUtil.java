/*
 * getPinyin turns text into lower-case, toneless pinyin one character at a time; getFirstLetter
 * upper-cases its first character as the index letter.
 */
package com.bravobex.studio.module;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of Chinese text for sorting and the A-Z index.
 */
public class PinyinUtil {

	/** Lower-case pinyin without tones, one reading per character ("长沙" gives "changsha"); other characters stay as they are. */
	public static String getPinyin(String text) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			String[] readings = null;
			try {
				// A character with several readings takes the first; characters with no reading,
				// such as Latin letters and digits, give null and are kept unchanged.
				readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				// After this failure readings stays null, so the character is kept as it is.
				e.printStackTrace();
			}
			sb.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c));
		}
		return sb.toString();
	}

	/** Upper-case first letter of the pinyin ("长沙" gives "C"); "#" when it does not start with a letter. */
	public static String getFirstLetter(String text) {
		// text must be non-empty, as substring(0, 1) needs one character; e.g. "abc" gives "A" and
		// "3号" gives "#".
		String first = getPinyin(text).substring(0, 1).toUpperCase();
		return first.matches("[A-Z]") ? first : "#";
	}
}
