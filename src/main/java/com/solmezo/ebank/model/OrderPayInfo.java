/*
 * Holds a payment order read from JSON. Four keys, including the mixed-case orderID, are copied
 * into string fields, and each is null if absent.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class OrderPayInfo extends BaseModel {

	public String orderId;
	public String phoneNum;
	public String primaryAcctNum;
	public String amtTrans;


	@Override
	public void fromJson(JSONObject jsonObj) {

		orderId = jsonObj.optString("orderID", null);
		phoneNum = jsonObj.optString("phone_num", null);
		primaryAcctNum = jsonObj.optString("primary_acct_num", null);
		amtTrans = jsonObj.optString("amt_trans", null);

	}
}
