/*
 * Holds one fund holding's amounts, received benefit, name and code, read from JSON with each
 * missing key giving an empty string; FundSummary builds one per row of its "list" array.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class FundHolding extends BaseModel {

	/**
	 * 当前份额
	 */
	public String holdAmount;
	/**
	 * 在途份额
	 */
	public String accAmount;
	/**
	 * 去除房产提醒的累积
	 */
	public String addUpAmount;
	/**
	 * 领取的福利
	 */
	public String hadBenefit;
	/**
	 * 基金名
	 */
	public String fundName;
	/**
	 * 基金代码
	 */
	public String fundCode;

	@Override
	public void parseJson(JSONObject jsonObj) {
		// Amounts stay as text, e.g. a JSON number 100 becomes "100"; parse before arithmetic.
		this.holdAmount = jsonObj.optString("holdAmt", "");
		this.accAmount = jsonObj.optString("accAmt", "");
		this.addUpAmount = jsonObj.optString("addupAmt", "");
		this.hadBenefit = jsonObj.optString("hadBenefit", "");
		this.fundName = jsonObj.optString("fundName", "");
		this.fundCode = jsonObj.optString("fundCode", "");
	}

}
