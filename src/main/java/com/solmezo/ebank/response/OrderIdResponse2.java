/*
 * Keeps the reply's orderId string, or null when the key is missing.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class OrderIdResponse2 extends BaseResponse {
	public String orderId;
	
	@Override
	public void parse(JSONObject body) {
		orderId = body.optString("orderId", null);
	}
}
