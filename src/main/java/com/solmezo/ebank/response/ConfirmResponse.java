/*
 * A BaseResponse3 reply whose parseBody takes no fields from the body.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class ConfirmResponse extends BaseResponse3{

    @Override
    public void parseBody(JSONObject json) {
        
    }

    
}
