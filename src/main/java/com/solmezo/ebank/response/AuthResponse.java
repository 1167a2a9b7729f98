/*
 * Handles an authentication reply when BaseResponse2 reports status 0. It keeps the two tokens
 * from the top level and decrypts the "data" string with the key stored under "ak". The decrypted
 * text is parsed as JSON and loaded into a CardInfo2.
 */
package com.solmezo.ebank.response;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.CardInfo2;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.GlobalStore;

public class AuthResponse extends BaseResponse2 {

	public CardInfo2 info =new CardInfo2();
	public String authToken;
	public String sessionToken;
	public String data;
	/**
	 * Read once, when the response object is created, so "ak" must already be in GlobalStore by
	 * then; a later change to it is not seen here.
	 */
	public String key=(String) GlobalStore.getInstance().get("ak");
	@Override
	public void parseJson(JSONObject json) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
		if(json != null){
			this.authToken = json.optString("autoken", null);
			this.sessionToken = json.optString("sesstoken", null);
			data = json.optString("data", null);
			
			// From here on data holds the decrypted text that the JSON parse below reads.
			data=AppUtils.decryptWithKey(data,key);
			JSONObject jsonObject=new JSONObject(data);
			info.fromJson(jsonObject);
		}
	}

}
