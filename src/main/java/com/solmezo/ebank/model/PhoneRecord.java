package com.solmezo.ebank.model;

/**
 * A recently recharged phone number with the remark name given to it (table phoneinfoBean).
 */
public class PhoneRecord {

	private String phoneNum;
	private String remarkName;

	public PhoneRecord(String phoneNum, String remarkName) {
		this.phoneNum = phoneNum;
		this.remarkName = remarkName;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public String getRemarkName() {
		return remarkName;
	}
}
