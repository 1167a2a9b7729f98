/*
 * Splits a decoded card-list JSON object into two lists by card status, building one CardItem from
 * each element of the "List" array; TotalAmtAddCardActivity reads both lists after a single
 * parseCards call.
 */
package com.solmezo.ebank.totalamt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.BaseModel;

public class CardListResponse extends BaseModel{

	private ArrayList activeCards = new ArrayList();
	private ArrayList inactiveCards = new ArrayList();
	
	public ArrayList getInactiveCards() {
		return inactiveCards;
	}
	public ArrayList getActiveCards() {
		return activeCards;
	}
	
	public void parseCards(JSONObject json) throws JSONException {
				
		JSONArray walletarr = json.getJSONArray("List");
		
		
		for (int i = 0; i < walletarr.length(); ++i) {
			JSONObject o = walletarr.getJSONObject(i);
			
			String cardId 	 	= o.optString("cardId", null);
			String cardNo 		= o.optString("cardNo", null);
			String cardType 	= o.optString("cardType", null);
			String status 		= o.optString("status", null);

			
			
			
			CardItem card = new CardItem(cardId,cardNo,cardType,status);

			// Putting the "0" literal first keeps a missing (null) status from throwing; a status
			// other than "0" or "1" adds the card to neither list.
			if ("0".equals(status)) {
				this.activeCards.add(card);
			}
			else if ("1".equals(status)) {
				this.inactiveCards.add(card);
			}
		}			
	}

}
