/*
 * Reads one points-history row from a JSON object into String fields, with any absent key leaving
 * its field null.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class PointsHistoryRecord extends BaseModel {
	public String counts;
	public String returnIndicator;
	public String valueDate;
	public String purchaseTime;
	public String transactionNo;
	public String amount;
	public String points;
	public String description;
	public String monthNumber;
	public String pointFlag;

	public void parse(JSONObject json) {
		this.counts = json.optString("COUNTS", null);
		// This key is hyphenated as RTN-IND, unlike the RTN_IND read by TransferRecord and
		// PaymentDetailResponse; PT-FLAG below is hyphenated too.
		this.returnIndicator = json.optString("RTN-IND", null);
		this.valueDate = json.optString("VAL_DATE", null);
		this.purchaseTime = json.optString("PUR_TIME", null);
		this.transactionNo = json.optString("TRANNO", null);
		this.amount = json.optString("AMOUNT", null);
		this.points = json.optString("POINTS", null);
		this.description = json.optString("DESLINE1", null);
		this.monthNumber = json.optString("MONTH_NBR", null);
		this.pointFlag = json.optString("PT-FLAG", null);
	}
}
