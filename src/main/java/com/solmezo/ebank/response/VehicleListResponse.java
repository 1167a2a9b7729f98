/*
 * Fills one ViolationRecord from top-level reply keys, then appends a ViolationRecord per List
 * element to items.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import com.solmezo.ebank.model.ViolationRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VehicleListResponse extends BaseResponse {

	public ViolationRecord info = new ViolationRecord();
	public ArrayList items = new ArrayList();
	
	public void parse(JSONObject body) throws JSONException {
		info.violationNo = body.optString("wfjls", null);
		info.licenseNo = body.optString("jszhm", null);
		info.archiveNo = body.optString("dabh", null);
		info.plateType = body.optString("hpzl", null);
		// Several fields take keys unrelated to their names: status from SEQNO, remark from
		// ServiceId, memo from RESPMSG, and violationNo from wfjls.
		info.status = body.optString("SEQNO", null);
		info.archiveNo = body.optString("dabh", null);
		info.plateNo = body.optString("hphm", null);
		info.engineNo = body.optString("fdjh", null);
		info.productId = body.optString("ProductId", null);
		info.address = body.optString("zzdipdz", null);
		info.channelId = body.optString("ChannelId", null);
		info.vehicleDescCode = body.optString("clmsdm", null);
		info.remark = body.optString("ServiceId", null);
		info.memo = body.optString("RESPMSG", null);

		// getJSONArray throws JSONException when List is absent or not an array, so parse fails
		// before any item is added, while info is already filled.
		JSONArray jsonArray = body.getJSONArray("List");
		if(jsonArray == null)
			return;
		
		for(int i=0; i<jsonArray.length(); i++) {
			JSONObject child = (JSONObject) jsonArray.get(i);
			ViolationRecord item = new ViolationRecord();
			item.parseJson(child);
			items.add(item);
		}
	}
}
