/*
 * Reads a successful BaseResponse body straight into the OrderPayInfo held in account, which is
 * created with the response and filled in place.
 */
package com.solmezo.ebank.response;

import com.solmezo.ebank.model.OrderPayInfo;

import org.json.JSONObject;

public class AccountResponse2 extends BaseResponse {
  
    public OrderPayInfo account = new OrderPayInfo();

    @Override
    public void parse(JSONObject json) {

       account.fromJson(json);
    }

}
