/*
 * Fills a CreditTransaction summary with AMOUNT and RTN_IND from the top level, then appends one
 * CreditTransaction per List element to records.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.CreditTransaction;

public class RecordsResponse extends BaseResponse {

	public CreditTransaction summary = new CreditTransaction();
	public ArrayList records = new ArrayList();

	@Override
	public void parse(JSONObject json) throws JSONException {
		// Set directly rather than via fromJson, so only these two summary fields come from the
		// top-level object.
		summary.amount = json.optString("AMOUNT", null);
		summary.rtnInd = json.optString("RTN_IND", null);

		// getJSONArray throws JSONException when List is missing.
		JSONArray jsons = json.getJSONArray("List");
		if (jsons != null) {
			for (int i = 0; i < jsons.length(); i++) {
				JSONObject object = (JSONObject) jsons.get(i);

				CreditTransaction d = new CreditTransaction();
				d.fromJson(object);

				records.add(d);
			}
		}
	}
}
