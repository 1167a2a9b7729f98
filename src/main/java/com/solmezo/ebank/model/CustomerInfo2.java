/*
 * Holds a customer's mobile number, name, id number and id type, and a remaining-count value,
 * copied from JSON by parseJson.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class CustomerInfo2 extends BaseModel {

	/**
	 * 手机号
	 */
	public String mobileNo;

	/**
	 * 客户姓名
	 */
	public String custName;
	/**
	 * 证件号码
	 */
	public String idNo;
	/**
	 * 证件类型
	 */
	public String idType;


	/**
	 * 剩余查询次数
	 */
	public String leftNum;

	@Override
	public void parseJson(JSONObject jsonObj) {
		// Each field is null when its key is missing; leftNum stays text and needs parsing before
		// arithmetic.
		this.mobileNo = jsonObj.optString("mobileNo", null);
		this.custName = jsonObj.optString("custName", null);
		this.idNo = jsonObj.optString("idNo", null);
		this.idType = jsonObj.optString("idType", null);
		this.leftNum = jsonObj.optString("leftNum", null);
	}
}
