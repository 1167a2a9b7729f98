/*
 * Decrypts the body's "data" string with the key stored under "ak", then reads htoken, hseq and
 * sesstoken from the decrypted JSON, each defaulting to "".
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

public class TokenResponse extends BaseResponse3{
    
    public String data;
    /**
     * Read from GlobalStore when this object is constructed, so the key must already be stored by
     * then; later changes are not picked up.
     */
    public String key = (String) GlobalStore.getInstance().get("ak");
    
    public String htoken;
    public String hseq;
    public String sessToken;
    

    @Override
    public void parseBody(JSONObject json) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException{
        data = json.optString("data","");
        // data is replaced by its decrypted text; decryption or JSON failures propagate out of
        // parseBody as the declared exceptions.
        data = AppUtils.decryptWithKey(data, key);
       
        JSONObject js = new JSONObject(data);
        
        htoken = js.optString("htoken","");
        hseq = js.optString("hseq","");
        sessToken = js.optString("sesstoken","");
       
            
    }

}
