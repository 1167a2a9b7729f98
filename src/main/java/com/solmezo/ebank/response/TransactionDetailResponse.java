/*
 * A BaseModel rather than a response subclass: it copies short-keyed JSON values into named string
 * fields and keeps the DetailsHolder given at construction.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

import com.solmezo.ebank.model.BaseModel;

public class TransactionDetailResponse extends BaseModel {

	final DetailsHolder owner;

	public TransactionDetailResponse(DetailsHolder holder) {
		this.owner = holder;
	}

	public String customerNo;
	public String invoiceType;
	public String plateNo;
	public String startTime;
	public String endTime;
	public String balance;
	public String flag;

	public void fromJson(JSONObject json) {
		// flag defaults to "1" when Flag is absent, while every other field defaults to an empty
		// string.
		flag = json.optString("Flag", "1");
		customerNo = json.optString("xtkh", "");
		invoiceType = json.optString("kplx", "");
		plateNo = json.optString("cph", "");
		startTime = json.optString("qysj", "");
		endTime = json.optString("sxsj", "");
		balance = json.optString("zhye", "");

	}
}
