/*
 * Copies seven abbreviated server keys into readable fields, each defaulting to an empty string
 * when missing.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class RiskAssessmentResponse extends BaseResponse {
	
	public String idType;
	public String assessDate;
	public String idNo;
	public String customerName;
	public String assessStartDate;
	public String riskLevel;
	public String systemDate;

	@Override
	public void parse(JSONObject json) {
		// Each short key maps onto one field above, so a renamed server key only needs changing
		// here.
		idType = json.optString("idtftp", "");
		assessDate = json.optString("aseddt", "");
		idNo = json.optString("idtfno", "");
		customerName = json.optString("custna", "");
		assessStartDate = json.optString("asstdt", "");
		riskLevel = json.optString("risklv", "");
		systemDate = json.optString("systdt", "");
	}
}
