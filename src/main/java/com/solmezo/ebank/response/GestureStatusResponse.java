/*
 * Body parsing for this BaseResponse3 type reads no fields.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class GestureStatusResponse extends BaseResponse3 {

	@Override
	public void parseBody(JSONObject json) {
	}
}
