/*
 * Turns each CtList element into a RequestRecord appended to ctList.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.RequestRecord;

public class CtListResponse extends BaseResponse {

	public ArrayList ctList = new ArrayList();

	@Override
	public void parse(JSONObject json) throws JSONException {
		// optJSONArray returns null for a missing list, leaving ctList empty instead of failing
		// the parse.
		JSONArray jsons = json.optJSONArray("CtList");
		if (jsons != null) {
			for (int i = 0; i < jsons.length(); i++) {
				JSONObject object = (JSONObject) jsons.get(i);

				RequestRecord d = new RequestRecord();
				d.fromJson(object);

				ctList.add(d);
			}
		}
	}
}
