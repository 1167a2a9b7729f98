/*
 * Parses the top-level object into a TransactionRecord4 header, then each List element into its
 * own TransactionRecord4 in records.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.TransactionRecord4;

public class HeaderRecordsResponse extends BaseResponse {

	public TransactionRecord4 header = new TransactionRecord4();
	public ArrayList records = new ArrayList();

	@Override
	public void parse(JSONObject json) throws JSONException {
		header.parse(json);

		// getJSONArray throws when List is absent, so such a body fails after the header is
		// already filled.
		JSONArray jsons = json.getJSONArray("List");
		if (jsons != null) {
			for (int i = 0; i < jsons.length(); i++) {
				JSONObject object = (JSONObject) jsons.get(i);

				TransactionRecord4 d = new TransactionRecord4();
				d.parse(object);

				records.add(d);
			}
		}
	}
}
