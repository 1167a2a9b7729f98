/*
 * Stores the dbxe and drxe values as debitLimit and creditLimit, null when absent.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class LimitResponse extends BaseResponse {
	public String debitLimit;
	public String creditLimit;
	
	@Override
	public void parse(JSONObject body) {
		debitLimit = body.optString("dbxe", null);
		creditLimit = body.optString("drxe", null);
	}
}
