/*
 * Reads phoneNo, sMsg and SMSNO from a BaseResponse2 body, each defaulting to "".
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class SmsResponse extends BaseResponse2 {
    
    public String smsNo;
    public String phoneNo;
    public String smsContent;
    
    @Override
    public void parseJson(JSONObject json) {
        phoneNo = json.optString("phoneNo","");
        smsContent = json.optString("sMsg","");
        smsNo = json.optString("SMSNO","");
    }
    
    public String getSmsNo(){
        return smsNo;
    }

    /**
     * Returns the SMSNO value, the same as getSmsNo.
     */
    public String getSmsCode(){
        return smsNo;
    }

    /**
     * Also returns the SMSNO value.
     */
    public String getVerifyCode(){
        return smsNo;
    }
}
