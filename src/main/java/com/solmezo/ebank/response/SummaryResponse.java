/*
 * Lets a CreditStatement summary populate itself from the full response body.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

import com.solmezo.ebank.model.CreditStatement;

public class SummaryResponse extends BaseResponse {

	public CreditStatement summary = new CreditStatement();

	@Override
	public void parse(JSONObject json) {
		summary.fromJson(json);
	}
}
