/*
 * Fills seven public strings from one JSON entry, each defaulting to an empty string, and holds
 * the Msg92061Handler passed to its constructor.
 */
package com.solmezo.ebank.response;

import com.solmezo.ebank.model.BaseModel;

import org.json.JSONObject;

public class InsurancePaymentRecord extends BaseModel {
	public String name;
	public String calDate;
	public String paymentPeriod;
	public String idNo;
	public String demoName;
	public String payAmount;
	public String insurType;
	
	final Msg92061Handler parent;
	public InsurancePaymentRecord(Msg92061Handler parent) {
		this.parent = parent;
	}

	@Override
	public void parseJson(JSONObject body) {
		// Every key is read with optString and a fallback, so absent keys give "" rather than null
		// or an exception.
		name = body.optString("Name", "");
		calDate = body.optString("CalDate", "");
		paymentPeriod = body.optString("PmntPeiod", "");
		idNo = body.optString("IdNo", "");
		demoName = body.optString("DemoName", "");
		payAmount = body.optString("PayAmt", "");
		insurType = body.optString("InsurType", "");
	}
}
