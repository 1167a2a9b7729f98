package com.solmezo.ebank.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社保查询 (92061): the rows of "list", each read by InsurancePaymentRecord.
 */
public class Msg92061Handler extends BaseResponse2 {

	public ArrayList records = new ArrayList();

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		JSONArray array = json.optJSONArray("list");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				InsurancePaymentRecord record = new InsurancePaymentRecord(this);
				record.parseJson(array.getJSONObject(i));
				records.add(record);
			}
		}
	}
}
