/*
 * Reads transCode and a field string, then parses that string as nested JSON to pull out code.
 */
package com.solmezo.ebank.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.bravobex.studio.module.StringUtils;

public class TransCodeResponse extends BaseResponse2 {

	public String transCode;

	public String fieldJson;
	public String code;

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		transCode = json.optString("transCode", null);
		fieldJson = json.optString("field", null);
		// code stays null when field is missing or empty; a field that is not valid JSON makes the
		// constructor throw JSONException.
		if (!StringUtils.isEmpty(fieldJson)) {

			JSONObject j = new JSONObject(fieldJson);
			code = j.optString("code", null);

		}
	}
}
