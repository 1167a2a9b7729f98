/*
 * parseJson has an empty body, so no value is taken from the reply.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class NoDataResponse2 extends BaseResponse2 {

	@Override
	public void parseJson(JSONObject body) {
	}
}
