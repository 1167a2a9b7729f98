package com.solmezo.ebank.response;

import org.json.JSONObject;

public class LoginResponse extends BaseResponse {

	@Override
	public void parse(JSONObject json) {}
}
