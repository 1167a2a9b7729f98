/*
 * Reads four top-level strings into a ViolationSummary header and turns each List element into
 * another ViolationSummary in items.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import com.solmezo.ebank.model.ViolationSummary;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordListResponse2 extends BaseResponse {
	public ArrayList items = new ArrayList();
	public ViolationSummary header = new ViolationSummary();
	
	public void parse(JSONObject body) throws JSONException {
		// optString without a fallback gives an empty string, not null, when a key is missing.
		header.seqNo = body.optString("SEQNO");
		header.licenseNo = body.optString("jszhm");
		header.archiveNo = body.optString("dabh");
		header.violationCount = body.optString("wfjls");

		JSONArray jsonArray = body.getJSONArray("List");
		if(jsonArray == null)
			return;
		
		// items keeps the same element order as List.
		for(int i=0; i<jsonArray.length(); i++) {
			JSONObject child = (JSONObject) jsonArray.get(i);
			ViolationSummary item = new ViolationSummary();
			item.parseJson(child);
			items.add(item);
		}
	}
}
