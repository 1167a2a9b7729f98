/*
 * Copies three token strings from the response body, mapping short wire keys to named fields; each
 * becomes an empty string when its key is absent.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

/**
 * 获取authToken
 */
public class AuthTokenResponse extends BaseResponse2 {

	public String authToken;
	public String leftNum;
	public String sessionToken;

	@Override
	public void parseJson(JSONObject json) {
		this.leftNum = json.optString("leftNum");
		this.authToken = json.optString("autoken");
		this.sessionToken = json.optString("sesstoken");
	}
}
