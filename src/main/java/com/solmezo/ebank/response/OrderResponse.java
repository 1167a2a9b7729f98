/*
 * orderId starts empty but becomes null after parsing a body without that key.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class OrderResponse extends BaseResponse2 {

	public String orderId = "";

	@Override
	public void parseJson(JSONObject json) {
		this.orderId = json.optString("orderId", null);
	}
}
