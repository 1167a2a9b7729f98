/*
 * Fills a ViolationSummary header from four top-level keys, then appends one ViolationSummary per
 * List element to items.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import com.solmezo.ebank.model.ViolationSummary;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordListResponse extends BaseResponse {
	public ArrayList items = new ArrayList();
	public ViolationSummary header = new ViolationSummary();
	
	public void parse(JSONObject body) throws JSONException {
		header.seqNo = body.optString("SEQNO", null);
		header.licenseNo = body.optString("jszhm", null);
		header.archiveNo = body.optString("dabh", null);
		header.violationCount = body.optString("wfjls", null);

		JSONArray jsonArray = body.getJSONArray("List");
		if(jsonArray == null) {
			header.selected = false;
			return;
		}
		// selected is set only inside the loop, so it becomes true when List has at least one
		// element and keeps its earlier value when List is empty.
		for(int i=0; i<jsonArray.length(); i++) {
			header.selected = true;
			JSONObject child = (JSONObject) jsonArray.get(i);
			ViolationSummary item = new ViolationSummary();
			item.parseJson(child);
			items.add(item);
		}
	}
}
