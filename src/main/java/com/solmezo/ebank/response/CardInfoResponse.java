/*
 * Reads card details from the nested "cardinfo" object of a BaseResponse2 body into private
 * fields.
 */
package com.solmezo.ebank.response;

import org.json.JSONException;
import org.json.JSONObject;

public class CardInfoResponse extends BaseResponse2 {
    private String cardId;
    private String cardType;
    private String lockType;
    private String aqkStatus;
    private String tmCardPhone;
    private String tmCardNumber;
    private String bankName;
    
    @Override
    public void parseJson(JSONObject json) throws JSONException {
        
        // getJSONObject throws JSONException when "cardinfo" is missing, so such a body fails the
        // parse rather than leaving the fields null.
        JSONObject cardInfo = json.getJSONObject("cardinfo");
        cardId = cardInfo.optString("ID",null);
        cardType = cardInfo.optString("cardType",null);
        bankName = cardInfo.optString("bankName",null);
        // The body key is spelled "lckType"; each absent key leaves its field null.
        lockType = cardInfo.optString("lckType",null);
        aqkStatus = cardInfo.optString("AQK_status",null);
        tmCardPhone = cardInfo.optString("TMCardPhone",null);
        tmCardNumber = cardInfo.optString("TMCardNumber",null);
    }
    
}
