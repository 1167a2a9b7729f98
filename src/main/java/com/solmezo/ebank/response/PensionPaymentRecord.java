/*
 * Model for one entry that reads seven keys into public strings with an empty-string default and
 * holds a final reference to a Msg92051Handler.
 */
package com.solmezo.ebank.response;

import com.solmezo.ebank.model.BaseModel;

import org.json.JSONObject;

public class PensionPaymentRecord extends BaseModel {
	public String name;
	public String calDate;
	public String paymentPeriod;
	public String idNo;
	public String expBase;
	public String perPayAmount;
	public String untPayAmount;
	
	final Msg92051Handler parent;
	public PensionPaymentRecord(Msg92051Handler parent) {
		this.parent = parent;
	}

	@Override
	public void parseJson(JSONObject body) {
		name = body.optString("Name", "");
		calDate = body.optString("CalDate", "");
		// paymentPeriod is read from the key PmntPeiod, not from a key matching the field name.
		paymentPeriod = body.optString("PmntPeiod", "");
		idNo = body.optString("IdNo", "");
		expBase = body.optString("ExpBase", "");
		perPayAmount = body.optString("PerPayAmt", "");
		untPayAmount = body.optString("UntPayAmt", "");
	}
}
