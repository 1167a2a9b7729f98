/*
 * Holds one automatic-payment signing record read from a JSON object. fromJson copies eighteen
 * keys into string fields, and a field stays null when its key is absent.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class AutoPaySign extends BaseModel {
	public String signId;
	public String signDate;
	/**
	 * recvCaty and signFlag are never assigned by fromJson, so they stay null unless other code
	 * sets them.
	 */
	public String recvCaty;
	public String signFlag;
	public String custType;
	public String custNum;
	public String custName;
	public String phone;
	public String payAccount;
	public String account;
	public String accountName;
	public String bank;
	public String revDirectParty;
	public String payDate;
	public String payAmount;
	public String payFreq;
	public String payStartDate;
	public String payEndDate;
	public String remark;
	public String remarkCode;
	/**
	 * signType is also left out of fromJson and stays null.
	 */
	public String signType;

	
	@Override
	public void fromJson(JSONObject jsonObj) {
		signId = jsonObj.optString("Sign_id", null);
		signDate = jsonObj.optString("Sign_date", null);
		custType = jsonObj.optString("Custinfo_type", null);
		custNum = jsonObj.optString("Custinfo_num", null);
		custName = jsonObj.optString("Custinfo_name", null);
		phone = jsonObj.optString("Phone_no", null);
		payAccount = jsonObj.optString("Pay_acno", null);
		account = jsonObj.optString("Acno", null);
		accountName = jsonObj.optString("Acname", null);
		bank = jsonObj.optString("Acbank", null);
		revDirectParty = jsonObj.optString("RevdirectParty", null);
		payDate = jsonObj.optString("Pay_date", null);
		payAmount = jsonObj.optString("Pay_amount", null);
		payFreq = jsonObj.optString("Pay_freq", null);
		payStartDate = jsonObj.optString("Pay_sdate", null);
		payEndDate = jsonObj.optString("Pay_edate", null);
		remark = jsonObj.optString("Remark", null);
		remarkCode = jsonObj.optString("Remark_code", null);
	}

}
