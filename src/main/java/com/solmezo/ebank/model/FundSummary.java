/*
 * Summarises fund holdings: parseJson reads four values with "0.00" defaults, then builds a
 * FundHolding for each object in the "list" array via FundHolding.parseJson and appends it to
 * holdings.
 */
package com.solmezo.ebank.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FundSummary extends BaseModel {
	/**
	 * 基金按钮集合
	 */
	public String action;
	/**
	 * 去除房产提醒的累计金额
	 */
	public String addUpAmount;
	/**
	 * 领取福利的金额
	 */
	public String benefitAmount;
	/**
	 * 含房产提醒的累计金额
	 */
	public String totalAmount;
	/**
	 * 在途基金列表
	 */
	public ArrayList holdings = new ArrayList();

	@Override
	public void parseJson(JSONObject jsonObj) throws JSONException {
		addUpAmount = jsonObj.optString("addupAmt", "0.00");
		benefitAmount = jsonObj.optString("benAmt", "0.00");
		totalAmount = jsonObj.optString("totalAmt", "0.00");
		// ACTION also defaults to "0.00", the same text as the amounts.
		action = jsonObj.optString("ACTION", "0.00");
		// Throws JSONException if "list" is absent or not an array, after the four values are
		// already assigned; holdings keeps growing across repeated parses.
		JSONArray jsonArray = jsonObj.getJSONArray("list");
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject row = (JSONObject) jsonArray.get(i);
				FundHolding bean = new FundHolding();
				bean.parseJson(row);
				holdings.add(bean);
			}
		} else
			return;
	}

}
