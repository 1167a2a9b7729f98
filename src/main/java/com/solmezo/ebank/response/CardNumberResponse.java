/*
 * Takes cardNumber from a successful BaseResponse body, using "" when the key is absent.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class CardNumberResponse extends BaseResponse{

    public String cardNumber;

    @Override
    public void parse(JSONObject json){
        cardNumber = json.optString("cardNumber","");
    }
}
