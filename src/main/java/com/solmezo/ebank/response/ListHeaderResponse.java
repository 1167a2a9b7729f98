/*
 * Fills a PointsHistoryRecord header from the top-level object and appends one PointsHistoryRecord
 * per List element to records.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.PointsHistoryRecord;

public class ListHeaderResponse extends BaseResponse {

	public PointsHistoryRecord header = new PointsHistoryRecord();
	public ArrayList records = new ArrayList();

	@Override
	public void parse(JSONObject json) throws JSONException {
		header.parse(json);

		// A missing List makes getJSONArray throw JSONException, ending the parse with only the
		// header filled.
		JSONArray jsons = json.getJSONArray("List");
		if (jsons != null) {
			for (int i = 0; i < jsons.length(); i++) {
				JSONObject object = (JSONObject) jsons.get(i);

				PointsHistoryRecord d = new PointsHistoryRecord();
				d.parse(object);

				records.add(d);
			}
		}
	}
}
