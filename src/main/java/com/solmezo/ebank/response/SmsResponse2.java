/*
 * Copies phoneNo, sMsg and SMSNO from the reply into public fields, each empty rather than null
 * when missing.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

/**
 * 发送短信的响应
 */
public class SmsResponse2 extends BaseResponse {

	public String phoneNo;
	public String smsMsg;
	public String smsNo;

	@Override
	public void parse(JSONObject json) {

			this.phoneNo = json.optString("phoneNo", "");
			this.smsMsg = json.optString("sMsg", "");
			this.smsNo = json.optString("SMSNO", "");
	
	}

}
