/*
 * Reads a plain cljls value into clsInfo. It then decrypts the "data" field with the AES key from
 * GlobalStore and turns the decrypted "List" array into VehicleInfo2 items.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import com.solmezo.ebank.model.VehicleInfo2;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.GlobalStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClsListResponse extends BaseResponse2{
    
    public VehicleInfo2 clsInfo = new VehicleInfo2();
    public ArrayList items = new ArrayList();
    
    @Override
    public void parseJson(JSONObject json) throws JSONException{

        // This is read before decryption, so clsList is set even if decrypting or parsing the data
        // fails later.
        clsInfo.clsList = json.optString("cljls",null);
        
        String aesKey = (String) GlobalStore.getInstance().get("aesKey");
        String data = AppUtils.decrypt(json.optString("data", null), aesKey);
        // Only the length of the decrypted text is printed, or 0 when decrypt returns null.
        System.out.println("response length:" + (data == null ? 0 : data.length()));
       
        JSONObject oj = new JSONObject(data);;
        // A missing "List" key leaves items empty; each element that is present must be a JSON
        // object.
        JSONArray listJson = oj.optJSONArray("List");
        if(listJson != null){
            for(int i = 0 ; i < listJson.length();i++){
                 JSONObject obj = (JSONObject) listJson.get(i);
                 VehicleInfo2 info = new VehicleInfo2();
                 info.parseJson(obj);
                 items.add(info);
            }
        }
      }

}
