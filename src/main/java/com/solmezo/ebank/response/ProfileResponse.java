/*
 * Passes the whole reply to CustomerPinInfo.parseJson and exposes the result as the public info
 * field.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

import com.solmezo.ebank.model.CustomerPinInfo;

public class ProfileResponse extends BaseResponse {

	public CustomerPinInfo info = new CustomerPinInfo();

	@Override
	public void parse(JSONObject json) {
		info.parseJson(json);

	}
}
