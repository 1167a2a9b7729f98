/*
 * Reads the records of the reply's "list" array into eight public strings, each falling back to an
 * empty string when its key is absent.
 */
package com.solmezo.ebank.response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InsuranceEnrollmentInfo extends BaseResponse2 {
	public String regProp;
	public String joinTime;
	public String firstJoinTime;
	public String curJoinTime;
	public String curMonthNum;
	public String payStatus;
	public String expBase;
	public String enjoyStatus;
	
	@Override
	public void parseJson(JSONObject body) throws JSONException {
		JSONArray list = body.getJSONArray("list");
		if (list == null)
			return;

		// Fields are reassigned on every pass, so after a three-element list they hold the third
		// element's values; an empty list leaves them null.
		for (int i = 0; i < list.length(); i++) {
			JSONObject item = (JSONObject) list.get(i);

			regProp = item.optString("RegProp", "");
			joinTime = item.optString("JoinTime", "");
			firstJoinTime = item.optString("FistJoinTime", "");
			curJoinTime = item.optString("CurJoinTime", "");
			curMonthNum = item.optString("CurMonNu", "");
			payStatus = item.optString("PayStatu", "");
			expBase = item.optString("ExpBase", "");
			enjoyStatus = item.optString("EnjoyStat", "");
		}
	}
}
