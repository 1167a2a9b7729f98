/*
 * Reads the records of the reply's "list" array into eight public string fields, using an empty
 * string for any key an element lacks.
 */
package com.solmezo.ebank.response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmployeeInsuranceInfo extends BaseResponse2 {
	public String name;
	public String busName;
	public String idNo;
	public String gender;
	public String payStatus;
	public String paySalary;
	public String rate;
	public String firstInDate;

	@Override
	public void parseJson(JSONObject body) throws JSONException {
		JSONArray list = body.getJSONArray("list");
		if (list == null)
			return;

		// Each pass overwrites every field, so only the last element survives; with two entries
		// the values come from the second, and an empty list leaves all fields null.
		for (int i = 0; i < list.length(); i++) {
			JSONObject item = (JSONObject) list.get(i);

			name = item.optString("Name", "");
			busName = item.optString("BusName", "");
			idNo = item.optString("IdNo", "");
			gender = item.optString("Gender", "");
			payStatus = item.optString("PayStatu", "");
			paySalary = item.optString("PaySala", "");
			rate = item.optString("Rate", "");
			firstInDate = item.optString("FirstInDate", "");
		}
	}
}
