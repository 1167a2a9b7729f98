/*
 * Hands the whole response body to a CustomerInfo holder, which fills itself from the JSON.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

import com.solmezo.ebank.model.CustomerInfo;

public class AccountResponse extends BaseResponse2 {

	public CustomerInfo handler = new CustomerInfo();

	@Override
	public void parseJson(JSONObject json) {
		handler.fromJson(json);
	}
}
