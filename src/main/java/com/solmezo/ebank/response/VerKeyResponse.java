/*
 * Reads verKey from the body, falling back to an empty string, and exposes it through getVerKey.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class VerKeyResponse extends BaseResponse2 {

	private String verKey;
	
	@Override
	public void parseJson(JSONObject body) {
		verKey = body.optString("verKey", "");
	}

	/**
	 * @return the verKey
	 */
	public String getVerKey() {
		return verKey;
	}
	
}
