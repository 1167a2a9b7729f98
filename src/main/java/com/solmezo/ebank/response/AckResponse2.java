/*
 * Acknowledgement reply with an empty parseJson, so only the shared header fields are kept.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

/**
 * 处理请求成功后的回复
 */
public class AckResponse2 extends BaseResponse2 {

	@Override
	public void parseJson(JSONObject json) {

	}
}
