/*
 * Passes the body given to parseBody straight to a UserInfo created with the response, which fills
 * itself through fromJson.
 */
package com.solmezo.ebank.response;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import com.solmezo.ebank.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class SecureInfoResponse extends BaseResponse3 {
	public UserInfo info = new UserInfo();

	/**
	 * The throws clause may list only what BaseResponse3's parseBody allows; this body itself only
	 * calls fromJson.
	 */
	@Override
	public void parseBody(JSONObject body) throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException, JSONException {
		info.fromJson(body);
	}
}
