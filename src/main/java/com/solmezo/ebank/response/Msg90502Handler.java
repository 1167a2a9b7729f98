/*
 * Parses a reply that has a top-level StuCode and RESPMSG and a "List" array. Each element becomes
 * a TransactionResponse in items.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.TransactionResponse;

public class Msg90502Handler extends BaseResponse2 {

	// 微站标识
	public String stuCode;

	public String respMsg = "10";

	public TransactionResponse info = new TransactionResponse();

	public ArrayList<TransactionResponse> items = new ArrayList<TransactionResponse>();

	@Override
	public void parseJson(JSONObject item) throws JSONException {

		// 解析微站标识
		stuCode = item.optString("StuCode", null);

		// 解析回应信息
		info.respMsg = item.optString("RESPMSG", null);

		// getJSONArray throws JSONException when "List" is absent, and that exception goes to the
		// caller.
		JSONArray res = item.getJSONArray("List");

		// 解析json数组list
		if (res != null) {
			for (int i = 0; i < res.length(); ++i) {
				JSONObject it = (JSONObject) res.get(i);

				TransactionResponse record = new TransactionResponse();
				record.fromJson(it);

				// Overwritten on every pass, so info.map ends up holding the "Map" of the last
				// list entry, or null for an empty list.
				info.map = it.optString("Map", null);
				items.add(record);
			}
		}
	}

}
