/*
 * Turns the CARDIDList array of a reply into BankCard objects, each filled by fromJson from one
 * array element and appended to cardIds.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import com.solmezo.ebank.model.BankCard;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardIdListResponse extends BaseResponse {
	/**
	 * Grows across calls, because parse never clears it.
	 */
	public ArrayList cardIds = new ArrayList();
	
	@Override
	public void parse(JSONObject body) throws JSONException {
		JSONArray jsonArray = body.optJSONArray("CARDIDList");
		for(int i=0; i<jsonArray.length(); i++) {
			JSONObject child = (JSONObject) jsonArray.get(i);
			BankCard card = new BankCard();
			card.fromJson(child);
			cardIds.add(card);
		}
	} 
}
