/*
 * Accepts a reply whose body needs no parsing; parse sets nothing.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class Msg4080Handler extends BaseResponse {
	
	
	@Override
	public void parse(JSONObject resp) {
	}

}
