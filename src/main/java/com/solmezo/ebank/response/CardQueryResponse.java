/*
 * Decodes and decrypts the data field with the key stored in GlobalStore under "ak", then reads a
 * card number and a channel id from the resulting JSON. The rt value is kept as returnCode,
 * defaulting to an empty string. The key is read once when the object is constructed, so it must
 * already be in GlobalStore before this response is created.
 */
package com.solmezo.ebank.response;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.crypto.AesUtil;
import com.bravobex.studio.module.GlobalStore;
import com.tencent.mm.a.a_2;

public class CardQueryResponse extends BaseResponse2 {
    public String cardNo;
    public String channelId;
    public String data;
    public String returnCode;
        /**
         * Captured at construction, not at parse time; a null here makes key.getBytes() throw when
         * parsing runs.
         */
        public String key =  (String) GlobalStore.getInstance().get("ak");

    @Override
    public void parseJson(JSONObject json) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        this.returnCode = json.optString("rt", "");
        this.data = json.optString("data", null);
        //解密
        byte[] encrypted = a_2.a(data);
        // data is overwritten with the plaintext, so after parsing it no longer holds the received
        // string.
        data = new String(AesUtil.decrypt(encrypted, key.getBytes()), "utf-8");
        JSONObject json1 =new JSONObject(data);
        this.cardNo = json1.optString("cardNo", "");
        System.out.println("注册前用户信息查询");
        // Each entry overwrites channelId, so with entries A then B it ends as B's value; an
        // absent list leaves it null.
        JSONArray list = json1.optJSONArray("list");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject object = (JSONObject) list.get(i);
                channelId = object.optString("channelId", null);
            }
        }
    }
}
