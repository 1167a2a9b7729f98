/*
 * Reads orderId from a BaseResponse2 body; getOrderId returns null when the key is absent or
 * before parsing.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class OrderIdResponse extends BaseResponse2{
   
    private String orderId;
    
    @Override
    public void parseJson(JSONObject json){
        orderId = json.optString("orderId",null);
    }
    
    public String getOrderId(){
        return orderId;
    }

}
