/*
 * Stores the reply's "data" string as is, null when absent, exposed through getData.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class DataResponse extends BaseResponse2{
	private String data;
	@Override
	public void parseJson(JSONObject json){
		 this.data=json.optString("data",null);
	}
	public String getData() {
		return data;
	}
}
