/*
 * Holds the result of a BaseResponse2 reply whose body describes a transaction page. parseJson
 * hands the whole JSON object to the account field's fromJson. The TransactionPage created with
 * this response is therefore filled in place, and a caller holding that object sees the new
 * contents.
 */
package com.solmezo.ebank.response;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import com.solmezo.ebank.model.TransactionPage;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountDetailResponse extends BaseResponse2 {

    public TransactionPage account = new TransactionPage();
  
    @Override
    public void parseJson(JSONObject json) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        account.fromJson(json);
    }

}
