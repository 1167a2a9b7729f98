/*
 * Keeps the raw "data" string of the reply, null when absent, without decrypting it.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

/**
 * 公用data请求
 *
 */
public class DataOnlyResponse extends BaseResponse2{
	private String data;	
	 @Override
	    public void parseJson(JSONObject json) {
	        this.data=json.optString("data",null);
	    }

}
