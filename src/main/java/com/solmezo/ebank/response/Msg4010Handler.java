/*
 * Copies the whole reply object into the FundAccount held in detail, using its fromJson.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

import com.solmezo.ebank.model.FundAccount;

public class Msg4010Handler extends BaseResponse {

	public FundAccount detail = new FundAccount();
	
	@Override
	public void parse(JSONObject resp) {
		detail.fromJson(resp);
	}

}
