/*
 * Keeps the body's "data" string, or null if the key is absent, for getData.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class DataResponse2 extends BaseResponse2 {

	private String data;
	
	@Override
	public void parseJson(JSONObject body) {
		data = body.optString("data", null);
	}

	/**
	 * @return the data
	 */
	public String getData() {
		return data;
	}
	
}
