/*
 * Holds an order's status read from JSON. It uses the same four order keys as the pay model plus a
 * message id, a status and two time fields, all kept as strings that stay null when absent.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class OrderStatusInfo extends BaseModel {

	public String orderId;
	public String phoneNum;
	public String acctNum;
	public String amount;
	public String shortMsgId;
	public String orderStatus;
	public String lastTime;
	public String remainTime;

	@Override
	public void fromJson(JSONObject jsonObj) {
		
		orderId = jsonObj.optString("orderID", null);
		phoneNum = jsonObj.optString("phone_num", null);
		acctNum = jsonObj.optString("primary_acct_num", null);
		amount = jsonObj.optString("amt_trans", null);
		shortMsgId = jsonObj.optString("short_msg_id", null);
		orderStatus = jsonObj.optString("order_stat", null);
		lastTime = jsonObj.optString("last_time", null);
		remainTime = jsonObj.optString("remain_time", null);

	}
}
