/*
 * Response type whose parse step reads nothing from the body.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class BindRecordResponse extends BaseResponse {

	@Override
	public void parse(JSONObject json) {
	}
}
