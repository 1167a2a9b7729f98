/*
 * Reads three fields from a BaseResponse body and exposes the decoded mobile number through
 * getMobile.
 */
package com.solmezo.ebank.response;

import com.bravobex.studio.module.Base64Util;

import org.json.JSONObject;

public class MobileInfoResponse extends BaseResponse{
      
    private String mobile;
    private String docType;
    private String acctType;
    
    @Override
    public void parse(JSONObject json){
        mobile = json.optString("mobitl");
        // mobitl arrives Base64-encoded and is decoded before being stored; an absent key hands ""
        // to the decoder.
        mobile = Base64Util.decode(mobile);  
        docType = json.optString("dcmtst");
        acctType = json.optString("acctst");
    }
    
    public String getMobile(){
        return mobile;
    }
    
    
    
}
