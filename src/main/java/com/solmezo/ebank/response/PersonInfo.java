/*
 * Reads records of the reply's "list" array into public strings, with an empty string for absent
 * keys, and takes companyName from BusName.
 */
package com.solmezo.ebank.response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonInfo extends BaseResponse2 {
	public String name;
	public String humNo;
	public String humSalary;
	public String gender;
	public String zone;
	public String birthDate;
	public String humType;
	public String companyName;

	@Override
	public void parseJson(JSONObject body) throws JSONException {
		JSONArray list = body.getJSONArray("list");
		if (list == null)
			return;

		// Each element overwrites the fields, so the last one wins, and an empty array leaves them
		// all null.
		for (int i = 0; i < list.length(); i++) {
			JSONObject item = (JSONObject) list.get(i);

			name = item.optString("Name", "");
			humSalary = item.optString("HumSala", "");
			zone = item.optString("Zone", "");
			gender = item.optString("Gender", "");
			birthDate = item.optString("BirthDate", "");
			humType = item.optString("HumType", "");
			companyName = item.optString("BusName", "");
		}
	}
}
