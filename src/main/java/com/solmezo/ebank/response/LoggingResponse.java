/*
 * parse only writes the whole reply body to the Android info log under the tag appclient.
 */
package com.solmezo.ebank.response;

import android.util.Log;

import org.json.JSONObject;

public class LoggingResponse extends BaseResponse {

	@Override
	public void parse(JSONObject body) {
		Log.i("appclient", body.toString());
	}
}
