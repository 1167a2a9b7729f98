/*
 * Hands the response body unchanged to an InvestProjectPage holder, which fills itself from the
 * JSON.
 */
package com.solmezo.ebank.response;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import com.solmezo.ebank.model.InvestProjectPage;

import org.json.JSONException;
import org.json.JSONObject;

public class ForwardResponse extends BaseResponse2 {

    public InvestProjectPage handler = new InvestProjectPage();

    /**
     * No decryption happens here, unlike the sibling responses that read a data field; the JSON is
     * used as received.
     */
    @Override
    public void parseJson(JSONObject json) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        handler.fromJson(json);
    }
}
