/*
 * Builds one BankCard from each element of the top-level CARDIDList array and appends it to
 * cardIds.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.BankCard;

public class CardIdResponse extends BaseResponse2 {
	@Override
	public void parseJson(JSONObject json) throws JSONException {
		JSONArray array = json.optJSONArray("CARDIDList");
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = (JSONObject) array.get(i);
			BankCard card = new BankCard();
			card.fromJson(obj);
			this.cardIds.add(card);
		}

	}
	
	/**
	 * Holds BankCard objects in server order; each parse appends, so reusing the object adds to
	 * the old list.
	 */
	public ArrayList cardIds = new ArrayList();
}
