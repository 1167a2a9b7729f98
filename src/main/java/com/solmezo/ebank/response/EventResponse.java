/*
 * parse is empty, so this reply reads no body fields.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class EventResponse extends BaseResponse {

	@Override
	public void parse(JSONObject json) {

		
	}
}
