/*
 * Copies five order fields from the top level of the reply body into public strings, each null
 * when its key is missing, with orderAmount read from orderAmt.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class OrderInfo extends BaseResponse {
	public String orderNo;
	public String orderTime;
	public String carNo;
	public String orderAmount;
	public String orderState;
	
	@Override
	public void parse(JSONObject body) {
		orderNo = body.optString("orderNo", null);
		orderTime = body.optString("orderTime", null);
		carNo = body.optString("carNo", null);
		orderAmount = body.optString("orderAmt", null);
		orderState = body.optString("orderState", null);
	}
}
