package com.solmezo.ebank.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ETC 卡列表 (90447): one page of cards from "List" and the paging flag externInfo.endPage.
 */
public class DetailsHolder extends BaseResponse2 {

	public ArrayList dataItems = new ArrayList();
	public ExternInfo externInfo = new ExternInfo();

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		JSONObject extern = json.optJSONObject("externInfo");
		if (extern != null) {
			externInfo.endPage = extern.optString("endPage", "");
		}
		JSONArray array = json.optJSONArray("List");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				TransactionDetailResponse item = new TransactionDetailResponse(this);
				item.fromJson(array.getJSONObject(i));
				dataItems.add(item);
			}
		}
	}

	public static class ExternInfo {
		public String endPage = "";
	}
}
