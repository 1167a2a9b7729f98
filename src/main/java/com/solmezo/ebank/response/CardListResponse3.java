/*
 * Builds a BankCard for each element of the CARDIDList array in a successful BaseResponse body and
 * appends it to cards.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import com.solmezo.ebank.model.BankCard;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardListResponse3 extends BaseResponse {
    public ArrayList cards = new ArrayList();

    @Override
    public void parse(JSONObject json) throws JSONException {
        JSONArray listJson = json.optJSONArray("CARDIDList");
        for(int i = 0 ; i < listJson.length();i++){
             // Elements must be JSON objects; each one is filled through BankCard.fromJson and
             // added in array order.
             JSONObject oj = (JSONObject) listJson.get(i);
             BankCard info = new BankCard();
             info.fromJson(oj);
             cards.add(info);
        }
    }
}
