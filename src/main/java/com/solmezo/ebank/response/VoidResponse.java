/*
 * parseJson reads nothing, so only the BaseResponse2 header fields are filled.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

/***
 * Void响应体， 只有header体
 */
public class VoidResponse extends BaseResponse2 {

	@Override
	public void parseJson(JSONObject json) {
		
	}
}
