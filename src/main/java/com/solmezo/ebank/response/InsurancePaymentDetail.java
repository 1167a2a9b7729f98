/*
 * Model that copies one payment entry's keys into public strings, using an empty string for any
 * missing key, and keeps the Msg92042Handler it was built with.
 */
package com.solmezo.ebank.response;

import com.solmezo.ebank.model.BaseModel;

import org.json.JSONObject;

public class InsurancePaymentDetail extends BaseModel {
	public String payAmount;
	public String name;
	public String calDate;
	public String paymentPeriod;
	public String idNo;
	public String demoName;
	public String insurType;
	
	/**
	 * Fixed at construction, since the constructor stores whatever handler it is given.
	 */
	final Msg92042Handler parent;
	public InsurancePaymentDetail(Msg92042Handler parent) {
		this.parent = parent;
	}

	@Override
	public void parseJson(JSONObject body) {
		name = body.optString("Name", "");
		payAmount = body.optString("PayAmt", "");
		calDate = body.optString("CalDate", "");
		paymentPeriod = body.optString("PmntPeiod", "");
		idNo = body.optString("IdNo", "");
		demoName = body.optString("DemoName", "");
		insurType = body.optString("InsurType", "");
	}
}
