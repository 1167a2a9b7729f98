/*
 * Builds a fresh Payload on every parseJson call and lets it read the whole body, so getPayload
 * returns null before the first call.
 */
package com.solmezo.ebank.response;

import com.solmezo.ebank.model.Payload;

import org.json.JSONObject;

public class PayloadResponse extends BaseResponse2 {

	private Payload payload;
	
	@Override
	public void parseJson(JSONObject body) {
		payload = new Payload();
		payload.parseJson(body);
	}

	/**
	 * @return the payload
	 */
	public Payload getPayload() {
		return payload;
	}
	
}
