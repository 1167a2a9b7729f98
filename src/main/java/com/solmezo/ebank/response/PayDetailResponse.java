/*
 * Model for one payment-detail record rather than a network reply. parseJson copies seven string
 * fields, each empty when missing. The constructor only stores the given Msg92031Handler.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

import com.solmezo.ebank.model.BaseModel;

public class PayDetailResponse extends BaseModel{
	public String payTotalAmt;//缴费总额
	public String name;//人员姓名
	public String endDate;//缴费结束日期
	public String startDate;//缴费开始日起
	public String idNo;//证件号
	public String perPayAmt;//每月缴费金额
	public String untPayAmt;//每期缴费金额
	final Msg92031Handler owner;

	public PayDetailResponse(Msg92031Handler owner) {
		this.owner = owner;
	}

	/**
	 * Not tied to any response hook; callers must invoke it themselves with the record object,
	 * whose keys are case-sensitive, e.g. PayTotalAmt.
	 */
	public void parseJson(JSONObject json) {
		payTotalAmt = json.optString("PayTotalAmt", "");
		name = json.optString("Name", "");
		endDate = json.optString("EndDate", "");
		startDate = json.optString("StartDate", "");
		idNo = json.optString("IdNo", "");
		perPayAmt = json.optString("PerPayAmt", "");
		untPayAmt = json.optString("UntPayAmt", "");
	}
}
