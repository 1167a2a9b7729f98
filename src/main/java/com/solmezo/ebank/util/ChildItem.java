/*
 * Worked through, an 18-character value keeps characters 0 to 5 and 8 to 16, which is 6 + 9 = 15.
 */
package com.solmezo.ebank.util;

/**
 * ID number conversion for the 15-digit driving licence query.
 */
public class ChildItem {

	// 18位身份证号转15位：去掉出生年份的前两位(世纪)和末位校验码，其它长度原样返回
	public static String toFifteenDigitIdNo(String idNo) {
		if (idNo == null || idNo.length() != 18) {
			return idNo;
		}
		return idNo.substring(0, 6) + idNo.substring(8, 17);
	}
}
