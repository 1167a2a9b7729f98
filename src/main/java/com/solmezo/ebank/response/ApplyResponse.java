/*
 * Copies a successful BaseResponse body into the EnterpriseAccount held in apply through its
 * fromJson, filling that object in place.
 */
package com.solmezo.ebank.response;

import com.solmezo.ebank.model.EnterpriseAccount;

import org.json.JSONObject;

public class ApplyResponse extends BaseResponse {

    public EnterpriseAccount apply = new EnterpriseAccount();

    @Override
    public void parse(JSONObject json) {

        apply.fromJson(json);

    }

}
