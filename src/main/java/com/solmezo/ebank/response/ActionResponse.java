/*
 * Captures an ACTION value that may arrive in either the header or the body of a BaseResponse2
 * reply.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class ActionResponse extends BaseResponse2{

  public String action;
     
    @Override
    public void parseJson(JSONObject json) {
       // When both header and body are read, the later call overwrites action, even with null if
       // it finds no ACTION key.
       action = json.optString("ACTION",null);
    }
    
    @Override
    protected void handleHeader(JSONObject header) {
        // Keeps the parent's header handling in place before ACTION is taken from the header.
        super.handleHeader(header);
        action = header.optString("ACTION",null);
    }

}
