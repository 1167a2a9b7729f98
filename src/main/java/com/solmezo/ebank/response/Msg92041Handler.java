package com.solmezo.ebank.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社保查询 (92041): the rows of "list", each read by InsuranceStatusRecord.
 */
public class Msg92041Handler extends BaseResponse2 {

	public ArrayList records = new ArrayList();

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		JSONArray array = json.optJSONArray("list");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				InsuranceStatusRecord record = new InsuranceStatusRecord(this);
				record.parseJson(array.getJSONObject(i));
				records.add(record);
			}
		}
	}
}
