/*
 * Lets a CreditLimit holder populate itself from the full response body.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

import com.solmezo.ebank.model.CreditLimit;

public class DetailResponse extends BaseResponse {

	public CreditLimit detail = new CreditLimit();

	@Override
	public void parse(JSONObject json) {
		detail.fromJson(json);
	}
}
