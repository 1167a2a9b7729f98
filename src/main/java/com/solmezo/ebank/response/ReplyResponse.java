/*
 * parseJson reads nothing, so only the header fields are filled.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class ReplyResponse extends BaseResponse2{

	
	
	@Override
	public void parseJson(JSONObject json) {
	}
}
