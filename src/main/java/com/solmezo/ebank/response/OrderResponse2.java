/*
 * Keeps the OrderSeq transaction number from a purchase reply, null when the server omits it.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

/**
 * 发起购买申请，返回交易单号
 *
 */
public class OrderResponse2 extends BaseResponse2{
	public String orderSeq;

	@Override
	public void parseJson(JSONObject json) {
		this.orderSeq=json.optString("OrderSeq",null);
	}
	
	
	
}
