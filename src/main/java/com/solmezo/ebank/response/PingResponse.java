/*
 * parse is empty, so this reply carries no body fields of its own.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class PingResponse extends BaseResponse {
	@Override
	public void parse(JSONObject json) {
	}
}
