/*
 * Decrypts the "data" field with the AES key from GlobalStore, then builds a TrafficViolation from
 * each object in the decrypted "List" array.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import com.solmezo.ebank.model.TrafficViolation;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.GlobalStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EncryptedListResponse extends BaseResponse2 {
    public ArrayList items = new ArrayList();

    
    @Override
    public void parseJson(JSONObject json) throws JSONException {
        
        String aesKey = (String) GlobalStore.getInstance().get("aesKey");
        String data = AppUtils.decrypt(json.optString("data", null), aesKey);

        // The decrypted text must be a JSON object; a non-JSON result throws JSONException out of
        // parseJson.
        JSONObject oj = new JSONObject(data);;
        // optJSONArray returns null when "List" is absent or not an array, and items then stays
        // empty.
        JSONArray listJson = oj.optJSONArray("List");
        
        if(listJson != null){
            for(int i = 0 ; i < listJson.length();i++){
                 JSONObject obj = (JSONObject) listJson.get(i);
                 TrafficViolation info = new TrafficViolation();
                 info.fromJson(obj);
                 items.add(info);
            }
        }
       
    }
}
