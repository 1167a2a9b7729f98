/*
 * SMS verification reply that keeps the body fields st and retmsg, null when missing.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

/**
 * 短信验证的回复
 */
public class StatusResponse extends BaseResponse2 {

	private String status;
	private String retMsg;

	@Override
	public void parseJson(JSONObject json) {

			this.status = json.optString("st",null);
			this.retMsg = json.optString("retmsg",null);

	
	}

	/**
	 * This is the body's st string, distinct from the header status set by handleHeader.
	 */
	public String getBodyStatus() {
		return status;
	}

	public String getRetMsg() {
		return retMsg;
	}
}
