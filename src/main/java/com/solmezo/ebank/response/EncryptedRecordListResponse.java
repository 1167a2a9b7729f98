/*
 * Decrypts the "data" field with the AES key from GlobalStore and builds a VehicleRegistration for
 * each object in the decrypted "List" array.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import com.solmezo.ebank.model.VehicleRegistration;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.GlobalStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EncryptedRecordListResponse extends BaseResponse2{

    public ArrayList items = new ArrayList();
    
    @Override
    public void parseJson(JSONObject json) throws JSONException {
        
        String aesKey = (String) GlobalStore.getInstance().get("aesKey");
        String data = AppUtils.decrypt(json.optString("data", null), aesKey);
       
        // getJSONArray throws JSONException when "List" is missing or not an array, so such a
        // reply fails instead of producing an empty items list.
        JSONArray listJson = new JSONObject(data).getJSONArray("List");
       
        if(listJson != null){
            for(int i = 0 ; i < listJson.length();i++){
                 JSONObject oj = (JSONObject) listJson.get(i);
                 VehicleRegistration info = new VehicleRegistration();
                 info.fromJson(oj);
                 items.add(info);
            }
        }
        
    }

}
