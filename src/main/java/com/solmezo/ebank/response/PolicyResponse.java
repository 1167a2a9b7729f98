/*
 * Passes the whole top-level reply to FundSummary.parseJson and exposes the filled object as info.
 */
package com.solmezo.ebank.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.FundSummary;

/**
 * 用户当前的持仓信息响应体
 * 
 */
public class PolicyResponse extends BaseResponse2 {

	public FundSummary info = new FundSummary();

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		this.info.parseJson(json);

	}

}
