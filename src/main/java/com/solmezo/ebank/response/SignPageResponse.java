/*
 * Decrypts the "data" field with the AES key from GlobalStore and stores two page-level values in
 * signInfo. It then builds an AutoPaySign for each object in the decrypted "List".
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import com.solmezo.ebank.model.AutoPaySign;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.GlobalStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignPageResponse extends BaseResponse2 {
       
    public AutoPaySign signInfo = new AutoPaySign();
    
    public ArrayList signItems = new ArrayList();
    
    @Override
    public void parseJson(JSONObject json) throws JSONException{

        String aesKey = (String) GlobalStore.getInstance().get("aesKey");
        // optString without a default passes "" to decrypt when "data" is absent.
        String data = AppUtils.decrypt(json.optString("data"), aesKey);
        
        JSONObject js = new JSONObject(data);
        
        // Sign_size fills signFlag and Page_flag fills signType; absent keys leave them null.
        signInfo.signFlag = js.optString("Sign_size",null);
        signInfo.signType = js.optString("Page_flag",null);;
   
        JSONArray listJson = js.optJSONArray("List");
        if(listJson != null){
            for(int i = 0 ; i < listJson.length();i++){
                 JSONObject oj = (JSONObject) listJson.get(i);
                 AutoPaySign info = new AutoPaySign();
                 info.fromJson(oj);
                 signItems.add(info);
            }
        }
       
    }
   
}
