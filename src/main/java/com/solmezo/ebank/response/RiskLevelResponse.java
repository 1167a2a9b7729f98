/*
 * Reads risklv from the nested rst object, defaulting to "1" when the key is absent.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

/**
 * 查询风险等级
 */
public class RiskLevelResponse extends BaseResponse {

	public String riskLevel;

	@Override
	public void parse(JSONObject json) {
		riskLevel = json.optJSONObject("rst").optString("risklv", "1");
	}
}
