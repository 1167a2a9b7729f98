/*
 * Response type whose JSON parse step reads no fields.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class SendSmsCodeResponse extends BaseResponse2 {

	@Override
	public void parseJson(JSONObject json) {
	}
}
