package com.solmezo.ebank.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社保查询 (92031): the rows of "list", each read by PayDetailResponse.
 */
public class Msg92031Handler extends BaseResponse2 {

	public ArrayList records = new ArrayList();

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		JSONArray array = json.optJSONArray("list");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				PayDetailResponse record = new PayDetailResponse(this);
				record.parseJson(array.getJSONObject(i));
				records.add(record);
			}
		}
	}
}
