/*
 * Parses a TransferRecord header from the top-level object and one TransferRecord per List element
 * into records.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.TransferRecord;

public class MapRecordsResponse extends BaseResponse {

	public TransferRecord header = new TransferRecord();
	public ArrayList records = new ArrayList();

	@Override
	public void parse(JSONObject json) throws JSONException {
		header.parse(json);

		JSONArray jsons = json.getJSONArray("List");
		if (jsons != null) {
			for (int i = 0; i < jsons.length(); i++) {
				JSONObject object = (JSONObject) jsons.get(i);

				// Overwritten on every pass, so header.map ends with the last element's Map value,
				// or null if that element lacks it.
				header.map = object.optString("Map", null);
				
				TransferRecord d = new TransferRecord();
				d.parse(object);

				records.add(d);
			}
		}
	}
}
