package com.solmezo.ebank.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.FundHomeInfo;

/**
 * 理财产品的响应体
 * 
 */
public class AccountResponse3 extends BaseResponse2 {
	private FundHomeInfo account = new FundHomeInfo();

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		// FundHomeInfo reads the top-level object, and its JSONException goes up to
		// onResponse.
		account.fromJson(json);
	}

	public FundHomeInfo getAccount() {
		return account;
	}

}
