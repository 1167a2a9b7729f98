package com.solmezo.ebank.model;

import org.json.JSONObject;

/**
 * 水费账单 (90503): the bill InfopayDealActivity shows and pays.
 */
public class Payload extends BaseModel {

	private String consName;
	private String money;
	private String areaCode;
	private String relateTransKey;

	@Override
	public void parseJson(JSONObject jsonObj) {
		this.consName = jsonObj.optString("consName", "");
		this.money = jsonObj.optString("money", "");
		this.areaCode = jsonObj.optString("areaCode", "");
		this.relateTransKey = jsonObj.optString("relateTransKey", "");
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
}
