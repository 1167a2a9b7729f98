/*
 * Overrides parse with an empty body, reading no values from the reply.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class EmptyCxResponse3 extends BaseResponse {

	@Override
	public void parse(JSONObject body) {

	}
}
