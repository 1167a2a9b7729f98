/*
 * Decrypts the body's "data" string with the key stored under "ak" and reads htoken and hseq from
 * the decrypted JSON, each defaulting to "".
 */
package com.solmezo.ebank.response;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.GlobalStore;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenSeqResponse extends BaseResponse3{
    
    /**
     * Fixed at construction from GlobalStore, so a key stored later is not used by this instance.
     */
    public String key = (String) GlobalStore.getInstance().get("ak");
    public String data;
    public String htoken;   
    public String hseq;
   
    @Override
    public void parseBody(JSONObject json) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException 
    {
        
        data = json.optString("data", "");
        // An absent "data" passes "" to decryptWithKey; any decryption or JSON failure propagates
        // as a declared exception.
        data = AppUtils.decryptWithKey(data, key);
        
        JSONObject js = new JSONObject(data);
        htoken = js.optString("htoken","");
        hseq = js.optString("hseq","");
    }

}
