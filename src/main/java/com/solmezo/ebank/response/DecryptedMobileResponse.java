/*
 * Decrypts the body's "data" string with the key stored under "ak" and reads mobileNo from the
 * decrypted JSON, defaulting to "".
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

public class DecryptedMobileResponse extends BaseResponse3{
    
    public String mobileNo;
    public String data;
    /**
     * The key is captured once, when the response object is built, so a key stored under "ak"
     * afterwards is not seen by this instance.
     */
    public String key = (String) GlobalStore.getInstance().get("ak");
    
    @Override
    public void parseBody(JSONObject json) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException{
        data = json.optString("data","");
        // data is replaced by its decrypted text; decryption and JSON errors propagate out of
        // parseBody as the declared exceptions.
        data = AppUtils.decryptWithKey(data, key);
        JSONObject js = new JSONObject(data);
        mobileNo = js.optString("mobileNo","");

    }

}
