/*
 * Holds one customer record taken from a JSON object. Its keys are short lowercase codes plus the
 * two capitalized keys DkFlag and DkAmount. fromJson maps each of the thirty keys to one string
 * field, so absent keys leave fields null and numeric values arrive as text.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class CustomerInfo extends BaseModel {
	/**
	 * Every field is a plain String, including balance, the dates and the status flags, so any
	 * arithmetic or date comparison must parse the value where it is used.
	 */
	public String customerNo;
	public String idType;
	public String idNumber;
	public String name;
	public String gender;
	public String mobile;
	public String address;
	public String customerLevel;
	public String customerType;
	public String obuId;
	public String bankType;
	public String balance;
	public String boundObuFlag;
	public String cardType;
	public String openDate;
	public String expireDate;
	public String plateNo;
	public String plateColor;
	public String bindStatus;
	public String bankAccountNo;
	public String holderName;
	public String obuBindStatus;
	public String vehicleType;
	public String reasonType;
	public String reasonDetail;
	public String deductStatus;
	public String deductAccount;
	public String blacklistStatus;
	public String dkFlag;
	public String dkAmount;



	@Override
	public void fromJson(JSONObject jsonObj) {
		customerNo = jsonObj.optString("xtkh", null);
		idType = jsonObj.optString("zjlx", null);
		idNumber = jsonObj.optString("zjhm", null);
		name = jsonObj.optString("xm", null);
		gender = jsonObj.optString("xb", null);
		mobile = jsonObj.optString("sjhm", null);
		address = jsonObj.optString("lxdz", null);
		customerLevel = jsonObj.optString("khdj", null);
		customerType = jsonObj.optString("khlx", null);
		obuId = jsonObj.optString("obuid", null);
		bankType = jsonObj.optString("clyhlx", null);
		// balance is copied as text without parsing, and an amount sent as a JSON number is kept
		// in its string form.
		balance = jsonObj.optString("zhye", null);
		boundObuFlag = jsonObj.optString("sfbdobu", null);
		cardType = jsonObj.optString("kplx", null);
		openDate = jsonObj.optString("qysj", null);
		expireDate = jsonObj.optString("sxsj", null);
		plateNo = jsonObj.optString("cph", null);
		plateColor = jsonObj.optString("cpys", null);
		bindStatus = jsonObj.optString("bdzt", null);
		bankAccountNo = jsonObj.optString("yhzh", null);
		holderName = jsonObj.optString("hm", null);
		obuBindStatus = jsonObj.optString("obubd", null);
		vehicleType = jsonObj.optString("cx", null);
		reasonType = jsonObj.optString("clyylx", null);
		reasonDetail = jsonObj.optString("clyylxmx", null);
		deductStatus = jsonObj.optString("bdkkzt", null);
		deductAccount = jsonObj.optString("bdkkzh", null);
		blacklistStatus = jsonObj.optString("hbmdzt", null);
		dkFlag = jsonObj.optString("DkFlag", null);
		dkAmount = jsonObj.optString("DkAmount", null);
	}

}
