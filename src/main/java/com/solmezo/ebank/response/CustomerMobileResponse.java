/*
 * Stores customerMobile from the reply in a private field, null when the key is absent.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

/**
 * 获取手机号的响应体
 * 
 */
public class CustomerMobileResponse extends BaseResponse {
	
	private String customerMobile;

	@Override
	public void parse(JSONObject json) {
		this.customerMobile = json.optString("customerMobile", null);
	}


}
