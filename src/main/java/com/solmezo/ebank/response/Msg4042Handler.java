/*
 * Turns each object in the "CARDIDList" array into a BankCard appended to cards, which stays empty
 * if the array is absent.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.BankCard;

public class Msg4042Handler extends BaseResponse {
	public ArrayList<BankCard> cards = new ArrayList<BankCard>();

	@Override
	public void parse(JSONObject resp) throws JSONException {
		JSONArray res = resp.optJSONArray("CARDIDList");
		if (res != null) {
			for (int i = 0; i < res.length(); ++i) {
				JSONObject it = (JSONObject) res.get(i);
				BankCard record = new BankCard();
				record.fromJson(it);
				cards.add(record);
			}
		}
	}
}
