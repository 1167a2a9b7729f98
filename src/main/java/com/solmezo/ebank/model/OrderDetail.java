package com.solmezo.ebank.model;

import org.json.JSONObject;

/**
 * 电费账单 (90506): the bill InfopayDealActivity shows and pays.
 */
public class OrderDetail extends BaseModel {

	private String consName;
	private String money;
	private String areaCode;
	private String relateTransKey;
	private String tuiDetails;

	@Override
	public void fromJson(JSONObject jsonObj) {
		this.consName = jsonObj.optString("consName", "");
		this.money = jsonObj.optString("money", "");
		this.areaCode = jsonObj.optString("areaCode", "");
		this.relateTransKey = jsonObj.optString("relateTransKey", "");
		this.tuiDetails = jsonObj.optString("tuiDetails", "");
	}

	public String getConsName() {
		return consName;
	}

	public String getMoney() {
		return money;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public String getRelateTransKey() {
		return relateTransKey;
	}

	public String getTuiDetails() {
		return tuiDetails;
	}
}
