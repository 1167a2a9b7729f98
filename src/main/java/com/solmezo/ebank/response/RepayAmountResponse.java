/*
 * Response type whose parse step reads nothing from the body.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class RepayAmountResponse extends BaseResponse {

	@Override
	public void parse(JSONObject json) {}
}
