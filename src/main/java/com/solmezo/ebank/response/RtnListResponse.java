/*
 * Reads a plain RTN_IND flag into rtnInfo. It then decrypts the "data" field with the AES key from
 * GlobalStore and turns the decrypted "List" into FinePaymentInfo items.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import com.solmezo.ebank.model.FinePaymentInfo;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.GlobalStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RtnListResponse extends BaseResponse2{

    public ArrayList items = new ArrayList();
    public FinePaymentInfo rtnInfo = new FinePaymentInfo();
    
    @Override
    public void parseJson(JSONObject json) throws JSONException{

        // This is set before decryption, so rtnInd keeps its value even if the encrypted part
        // fails to parse.
        rtnInfo.rtnInd = json.optString("RTN_IND",null);
        
        String aesKey = (String) GlobalStore.getInstance().get("aesKey");
        String data = AppUtils.decrypt(json.optString("data", null), aesKey);
        // Prints only the decrypted length, or "none" when decrypt returns null.
        System.out.println("response:" + (data == null ? "none" : data.length() + " chars"));
       
        JSONObject oj = new JSONObject(data);;
        // No "List" key leaves items empty; each element that is present must be a JSON object.
        JSONArray listJson = oj.optJSONArray("List");
        if(listJson != null){
            for(int i = 0 ; i < listJson.length();i++){
                 JSONObject obj = (JSONObject) listJson.get(i);
                 FinePaymentInfo info = new FinePaymentInfo();
                 info.fromJson(obj);
                 items.add(info);
            }
        }
      }

}
