package com.solmezo.ebank.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.BankCard;

/**
 * 银行信息列表 (90442, 294) and, through DefaultResponse, the card BIN list (90444): the list
 * version and the bank entries of "List".
 */
public class CardListResponse extends BaseResponse2 {

	public String version;
	public ArrayList cardList = new ArrayList();

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		version = json.optString("version", "");
		JSONArray array = json.optJSONArray("List");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				BankCard card = new BankCard();
				card.fromBankJson(array.getJSONObject(i));
				cardList.add(card);
			}
		}
	}
}
