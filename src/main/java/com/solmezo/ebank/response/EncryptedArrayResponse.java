/*
 * Decrypts the "data" field with the AES key from GlobalStore and turns the resulting top-level
 * JSON array into DriverLicenseInfo items.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import com.solmezo.ebank.model.DriverLicenseInfo;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.GlobalStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EncryptedArrayResponse extends BaseResponse2{
    
    public ArrayList items = new ArrayList();
    
    @Override
    public void parseJson(JSONObject json) throws JSONException {
        
        String aesKey = (String) GlobalStore.getInstance().get("aesKey");
        String data = AppUtils.decrypt(json.optString("data", null), aesKey);
        
        // Unlike the replies that wrap their array in a "List" object, the decrypted text here
        // must itself be a JSON array, or JSONArray throws JSONException.
        JSONArray listJson = new JSONArray(data);
       
        if(listJson != null){
            for(int i = 0 ; i < listJson.length();i++){
                 // Each element must be a JSON object; it is filled through fromJson and added in
                 // order.
                 JSONObject oj = (JSONObject) listJson.get(i);
                 DriverLicenseInfo info = new DriverLicenseInfo();
                 info.fromJson(oj);
                 items.add(info);
            }
        }
       
    }

}
