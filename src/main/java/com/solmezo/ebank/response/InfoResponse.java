/*
 * Builds a fresh UserFeeInfo on each parse, so getInfo returns null until parseJson has run.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

import com.solmezo.ebank.model.UserFeeInfo;

public class InfoResponse extends BaseResponse2 {

	private UserFeeInfo info;

	@Override
	public void parseJson(JSONObject json) {
		info = new UserFeeInfo();
		info.fromJson(json);
	}

	public UserFeeInfo getInfo() {
		return info;
	}
}
