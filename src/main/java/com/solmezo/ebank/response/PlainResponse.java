/*
 * Shared reply type whose parseJson reads nothing beyond the BaseResponse2 header.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

/**
 * 公用响应体
 * 
 */
public class PlainResponse extends BaseResponse2 {
	@Override
	public void parseJson(JSONObject json) {
	}
}
