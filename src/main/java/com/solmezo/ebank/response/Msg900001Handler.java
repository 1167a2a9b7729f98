/*
 * Keeps the whole reply, re-serialized with toString, in json2.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class Msg900001Handler extends BaseResponse2 {
	
	private  String json2 = "";
	@Override
	public void parseJson(JSONObject Json) {
		json2 = Json.toString();

	}

}
