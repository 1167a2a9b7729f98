/*
 * Extends BaseResponse3 with a parseBody that reads nothing from the body.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class EmptySecureResponse extends BaseResponse3 {

	@Override
	public void parseBody(JSONObject body) {
	}

}
