/*
 * Reads SMSNO and STATUS into private fields, each null when missing, and logs the raw body and
 * both values.
 */
package com.solmezo.ebank.response;

import android.util.Log;

import org.json.JSONObject;

public class SmsStatusResponse extends BaseResponse {
	private String smsNo;
	private String status;

	@Override
	public void parse(JSONObject json) {
		Log.i("solmezo", "----- " + json.toString());
		this.smsNo = json.optString("SMSNO", null);
		Log.i("solmezo", "SMSNO--" + smsNo);
		this.status = json.optString("STATUS", null);
		Log.i("solmezo", "STATUS--" + status);

	}
}
