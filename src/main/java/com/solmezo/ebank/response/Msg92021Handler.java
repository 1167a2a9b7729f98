package com.solmezo.ebank.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社保查询 (92021): the rows of "list", each read by PaymentSummary.
 */
public class Msg92021Handler extends BaseResponse2 {

	public ArrayList records = new ArrayList();

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		JSONArray array = json.optJSONArray("list");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				PaymentSummary record = new PaymentSummary(this);
				record.parseJson(array.getJSONObject(i));
				records.add(record);
			}
		}
	}
}
