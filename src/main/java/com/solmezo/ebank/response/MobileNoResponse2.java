/*
 * Reads MobileNo from a BaseResponse3 body, defaulting to "", and returns it through getMobileNo,
 * which gives null before parseBody runs.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class MobileNoResponse2 extends BaseResponse3{
  
    private String mobileNo;
    
    @Override
    public void parseBody(JSONObject json){
        mobileNo = json.optString("MobileNo","");
    }
    
    public String getMobileNo(){
        return mobileNo;
    }
   
}
