/*
 * Reads paging and status strings from a reply, then converts each CtList element into a
 * PaymentDetail appended to items.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import com.solmezo.ebank.model.PaymentDetail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CtListResponse2 extends BaseResponse {
	public String pageSize;
	public String rspCode;
	public String queryBatches;
	public String queryCount;
	public String startIndex;
	
	public ArrayList items = new ArrayList();

	public void parse(JSONObject body) throws JSONException {
		// PageSize falls back to "0" when absent, while the other fields fall back to null.
		pageSize = body.optString("PageSize", "0");
		rspCode = body.optString("RSPCODE", null);
		queryBatches = body.optString("fqqdbs", null);
		queryCount = body.optString("cxjlkss", null);
		startIndex = body.optString("StartIndex", null);
		
		// getJSONArray throws JSONException when CtList is missing or is not an array, and parse
		// passes that exception to its caller.
		JSONArray jsonArray = body.getJSONArray("CtList");
		if(jsonArray == null) return;
		for(int i=0; i<jsonArray.length(); i++) {
			JSONObject child = (JSONObject) jsonArray.get(i);
			PaymentDetail item = new PaymentDetail();
			item.parseJson(child);
			items.add(item);
		}
	}
}
