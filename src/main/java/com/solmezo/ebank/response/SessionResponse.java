/*
 * Keeps the sessid value from the body, null when absent or when the body itself is null.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

/**
 * 获取会话的响应体
 * 
 */
public class SessionResponse extends BaseResponse3 {

	public String sessionId;

	@Override
	public void parseBody(JSONObject body) {

		if (body != null) {
			this.sessionId = body.optString("sessid", null);

		}

	}
}
