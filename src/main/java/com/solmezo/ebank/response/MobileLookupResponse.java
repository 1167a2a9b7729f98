/*
 * Takes mobileNo from a BaseResponse2 body, leaving it null when the key is absent.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class MobileLookupResponse extends BaseResponse2{
    
    public String mobileNo;
    
    @Override
    public void parseJson(JSONObject json){
        mobileNo = json.optString("mobileNo",null);
    }
    
}
