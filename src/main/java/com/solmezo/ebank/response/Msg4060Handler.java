/*
 * parseBody is empty, so only the status, message and cmd read by BaseResponse3 are kept.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class Msg4060Handler extends BaseResponse3 {

	@Override
	public void parseBody(JSONObject resp) {
	}
}
