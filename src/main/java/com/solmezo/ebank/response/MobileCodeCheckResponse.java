/*
 * Response type whose JSON parse step ignores the body.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class MobileCodeCheckResponse extends BaseResponse2 {

	@Override
	public void parseJson(JSONObject json) {
	}
}
