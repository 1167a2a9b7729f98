/*
 * Keeps the id value privately as requestId, null when the key is missing.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class RequestIdResponse extends BaseResponse2 {

	private String requestId;

	@Override
	public void parseJson(JSONObject json) {
		this.requestId = json.optString("id", null);
	}
}
