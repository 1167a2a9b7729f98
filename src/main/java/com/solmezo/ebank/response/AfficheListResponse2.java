package com.solmezo.ebank.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.Notice;

/**
 * 公告列表 (80001): the notices of "msgList", as AfficheListResponse reads them for 80002.
 */
public class AfficheListResponse2 extends BaseResponse {

	public ArrayList list = new ArrayList();

	@Override
	public void parse(JSONObject json) throws JSONException {
		JSONArray array = json.optJSONArray("msgList");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				Notice notice = new Notice();
				notice.fromJson(array.getJSONObject(i));
				list.add(notice);
			}
		}
	}
}
