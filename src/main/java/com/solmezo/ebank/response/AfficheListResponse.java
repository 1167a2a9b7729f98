/*
 * Turns each object in the reply's "msgList" array into a Notice appended to messages. If the
 * array is absent, messages stays empty.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.Notice;

/**
 * 公告
 */
public class AfficheListResponse extends BaseResponse {

	public ArrayList<Notice> messages = new ArrayList<Notice>();

	@Override
	public void parse(JSONObject resp) throws JSONException {
		JSONArray res = resp.optJSONArray("msgList");
		if (res != null) {
			for (int i = 0; i < res.length(); ++i) {
				// Each element is cast to JSONObject, so an element that is not an object throws
				// ClassCastException.
				JSONObject it = (JSONObject) res.get(i);
				Notice record = new Notice();
				record.fromJson(it);
				messages.add(record);
			}
		}
	}

}
