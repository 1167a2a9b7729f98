/*
 * Keeps the reply's AVAIL_BAL string, which is "0" when absent.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class BalanceResponse extends BaseResponse {

	public String availBal;

	@Override
	public void parse(JSONObject resp) {
		availBal = resp.optString("AVAIL_BAL", "0");
	}
}
