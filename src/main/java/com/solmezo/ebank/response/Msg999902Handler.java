/*
 * Logs the whole reply at info level and keeps its STATUS string, which is null when absent.
 */
package com.solmezo.ebank.response;

import android.util.Log;

import org.json.JSONObject;

public class Msg999902Handler extends BaseResponse2 {
	private String status;

	@Override
	public void parseJson(JSONObject Json) {
		Log.i("solmezo", "----re:-" + Json.toString());
		// 解析状态
		status = Json.optString("STATUS", null);
	}
}
