/*
 * Turns each List element into a PaymentDetailResponse appended to records; the header is not
 * parsed from the top level, only its map is set.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.PaymentDetailResponse;

public class MenuPageResponse extends BaseResponse {
	/**
	 * Fixed at 10; parse never changes it.
	 */
	public String pageSize = "10";
	public PaymentDetailResponse header = new PaymentDetailResponse();

	public ArrayList records = new ArrayList();

	@Override
	public void parse(JSONObject json) throws JSONException {

		JSONArray jsons = json.getJSONArray("List");
		if (jsons != null) {
			for (int i = 0; i < jsons.length(); i++) {
				JSONObject object = (JSONObject) jsons.get(i);

				PaymentDetailResponse d = new PaymentDetailResponse();
				d.parse(object);
				// Set from every element, so the last element's Map wins; an empty List leaves
				// header.map untouched.
				header.map = object.optString("Map", null);

				records.add(d);
			}
		}
	}
}
