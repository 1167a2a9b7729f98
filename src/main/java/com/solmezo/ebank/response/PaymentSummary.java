/*
 * Copies seven keys of one JSON entry into public strings, using an empty string when a key is
 * absent, and keeps the Msg92021Handler given to its constructor.
 */
package com.solmezo.ebank.response;

import com.solmezo.ebank.model.BaseModel;

import org.json.JSONObject;

public class PaymentSummary extends BaseModel {
	public String payTotalAmount;
	public String name;
	public String endDate;
	public String startDate;
	public String idNo;
	public String perPayAmount;
	public String untPayAmount;
	
	final Msg92021Handler parent;
	public PaymentSummary(Msg92021Handler parent) {
		this.parent = parent;
	}

	@Override
	public void parseJson(JSONObject body) {
		// Keys end in Amt while fields end in Amount, e.g. PayTotalAmt fills payTotalAmount.
		payTotalAmount = body.optString("PayTotalAmt", "");
		name = body.optString("Name", "");
		endDate = body.optString("EndDate", "");
		startDate = body.optString("StartDate", "");
		idNo = body.optString("IdNo", "");
		perPayAmount = body.optString("PerPayAmt", "");
		untPayAmount = body.optString("UntPayAmt", "");
	}
}
