/*
 * Builds cardList from the CARDIDList array nested under AllCardInfo, one BankCard per element.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.BankCard;

public class CardListResponse2 extends BaseResponse {

	public ArrayList cardList = new ArrayList();

	@Override
	public void parse(JSONObject json) throws JSONException {
		// No null check follows, so both AllCardInfo and its CARDIDList must be present for
		// parsing to complete.
		JSONObject sub = json.optJSONObject("AllCardInfo");
		JSONArray array = sub.optJSONArray("CARDIDList");
		for (int i = 0; i < array.length(); i++) {
			JSONObject child = (JSONObject) array.get(i);
			BankCard d = new BankCard();
			d.fromJson(child);
			cardList.add(d);
		}
	}
}
