/*
 * Reads the available balance and the apply status from a BaseResponse3 body.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class BalanceStatusResponse extends BaseResponse3 {
    public String availBal;
    public String applyStatus;
    
    @Override
    public void parseBody(JSONObject json) {
        // avail_bal falls back to "" explicitly, and APPLY_STATUS, read without a default, also
        // yields "" when absent.
        availBal = json.optString("avail_bal","");
        applyStatus = json.optString("APPLY_STATUS");
    }
}
