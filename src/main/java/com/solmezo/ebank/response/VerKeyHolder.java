/*
 * Stores the body's verKey in a private field, or an empty string when absent.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class VerKeyHolder extends BaseResponse {

	private String verKey;
	
	@Override
	public void parse(JSONObject body) {
		verKey = body.optString("verKey", "");
	}

}
