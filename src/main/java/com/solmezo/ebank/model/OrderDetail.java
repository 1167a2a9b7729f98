package com.solmezo.ebank.model;

import org.json.JSONObject;

/**
 * 电费账单 (90506): the bill InfopayDealActivity shows and pays; the water bill's fields and tuiDetails.
 */
public class OrderDetail extends Payload {

	private String tuiDetails;

	@Override
	public void fromJson(JSONObject jsonObj) {
		parseJson(jsonObj);
		this.tuiDetails = jsonObj.optString("tuiDetails", "");
	}

	public String getTuiDetails() {
		return tuiDetails;
	}
}
