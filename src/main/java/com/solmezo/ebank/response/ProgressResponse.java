/*
 * Progress-query reply that keeps progressCode, progressMsg and detailMsg, each null when missing.
 * It also keeps the whole JSON text and the raw STATUS string.
 */
package com.solmezo.ebank.response;

import android.util.Log;

import org.json.JSONObject;

/**
 * 查询进度的响应体
 *
 */
public class ProgressResponse extends BaseResponse2 {

	private String rawJson;
	private String progressCode;
	private String progressMsg;
	private String detailMsg;
	private String status;
	@Override
	public void parseJson(JSONObject json) {
		Log.i("solmezo","parserJson");
		this.rawJson=json.toString();
		Log.i("solmezo","resp--(response)"+json.toString());
		this.progressCode=json.optString("progressCode",null);
		this.progressMsg=json.optString("progressMsg",null);
		this.detailMsg=json.optString("detailMsg",null);
		// This is the header's STATUS read again as a string, separate from the int status set by
		// handleHeader.
		this.status=json.optString("STATUS",null);
		
	}
	public String getDetailMsg() {
		return detailMsg;
	}

	public String getProgressMsg() {
		return progressMsg;
	}
	public String getProgressCode() {
		return progressCode;
	}
	
	

}
