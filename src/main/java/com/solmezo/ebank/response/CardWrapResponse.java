/*
 * Fills the private CumulativeIncome from the BaseResponse2 body and exposes it through getCard.
 * The same object is returned before and after parsing; only its contents change.
 */
package com.solmezo.ebank.response;

import com.solmezo.ebank.model.CumulativeIncome;

import org.json.JSONException;
import org.json.JSONObject;

public class CardWrapResponse extends BaseResponse2{
    
    private CumulativeIncome card = new CumulativeIncome();
    
    @Override
    public void parseJson(JSONObject json) throws JSONException {
        card.fromJson(json);
    }

    public CumulativeIncome getCard() {
        return card;
    }

}
