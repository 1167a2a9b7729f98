/*
 * Reads RESPCODE, empty when absent, then lets one DriverArchive parse the same whole body.
 */
package com.solmezo.ebank.response;

import com.solmezo.ebank.model.DriverArchive;

import org.json.JSONObject;

public class WrappedStatusResponse extends BaseResponse {
	public String respCode;
	public DriverArchive info = new DriverArchive();
	
	public void parse(JSONObject body) {
		respCode = body.optString("RESPCODE", "");
		info.parseJson(body);
	}
}
