/*
 * Fills the MobileRechargeInfo held in loan from a successful BaseResponse body through its
 * fromJson.
 */
package com.solmezo.ebank.response;

import com.solmezo.ebank.model.MobileRechargeInfo;

import org.json.JSONObject;

public class LoanResponse extends BaseResponse{

    public MobileRechargeInfo loan = new MobileRechargeInfo();

    @Override
    public void parse(JSONObject json){
        loan.fromJson(json);
    }
}
