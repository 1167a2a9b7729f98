/*
 * Reads wealthLevel from a BaseResponse3 body, leaving it null when the key is absent.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class WealthLevelResponse extends BaseResponse3{
   
  public String wealthLevel;
     
    @Override
    public void parseBody(JSONObject json){  
        wealthLevel = json.optString("wealthLevel",null);
    }

    
}
