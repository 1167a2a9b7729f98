/*
 * Decrypts the "data" field of a BaseResponse2 body with the AES key kept in GlobalStore, then
 * reads Sign_id and Next_paydate from the resulting JSON.
 */
package com.solmezo.ebank.response;

import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.GlobalStore;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoPayResponse extends BaseResponse2 {
       
  
    public String signId;
    public String nextPayDate;

  
    
    @Override
    public void parseJson(JSONObject json) throws JSONException{
        // The key is looked up on every parse, so it must be stored under "aesKey" before the
        // reply arrives.
        String aesKey = (String) GlobalStore.getInstance().get("aesKey");
        String data = AppUtils.decrypt(json.optString("data"), aesKey);
        
        // The decrypted text must be a JSON object; otherwise this constructor throws
        // JSONException out of parseJson.
        JSONObject js = new JSONObject(data);
    
        // Missing keys leave these fields null rather than empty.
        signId = js.optString("Sign_id",null);
        nextPayDate = js.optString("Next_paydate",null);
    }
   
}
