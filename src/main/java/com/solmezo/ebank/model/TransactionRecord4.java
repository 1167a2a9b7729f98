/*
 * Reads one transaction row from a JSON object into String fields, with absent keys leaving null.
 * It shares the COUNTS, RTN-IND, VAL_DATE, PUR_TIME, TRANNO, AMOUNT and DESLINE1 keys with
 * PointsHistoryRecord, and reads date, type and amount-flag keys in place of the points, month and
 * flag ones.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class TransactionRecord4 extends BaseModel {
	public String counts;
	public String returnIndicator;
	public String valueDate;
	public String purchaseDate;
	public String purchaseTime;
	public String transactionNo;
	public String transactionType;
	public String amount;
	public String description;
	public String amountFlag;

	public void parse(JSONObject json) {
		this.counts = json.optString("COUNTS", null);
		this.returnIndicator = json.optString("RTN-IND", null);
		this.valueDate = json.optString("VAL_DATE", null);
		this.purchaseDate = json.optString("PUR_DATE", null);
		this.purchaseTime = json.optString("PUR_TIME", null);
		this.transactionNo = json.optString("TRANNO", null);
		this.transactionType = json.optString("TRANTYPE", null);
		this.amount = json.optString("AMOUNT", null);
		this.description = json.optString("DESLINE1", null);
		this.amountFlag = json.optString("AMT_FLAG", null);
	}
}
