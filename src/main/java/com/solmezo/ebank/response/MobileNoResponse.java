/*
 * Decrypts the data field with the aesKey stored in GlobalStore, then reads the mobile number and
 * SMSNO from the decrypted JSON.
 */
package com.solmezo.ebank.response;

import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.GlobalStore;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileNoResponse extends BaseResponse2 {
	public String mobileNo;
	private String smsNo;
	private String encryptedData;
	private String aesKey;;

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		encryptedData = json.optString("data", null);
		// Fetched on every parse, so a key replaced in GlobalStore applies to the next response.
		aesKey = (String) GlobalStore.getInstance().get("aesKey");
		String content = AppUtils.decrypt(encryptedData, aesKey);
		JSONObject j = new JSONObject(content);

		this.mobileNo = j.optString("mobileNo", null);
		this.smsNo = j.optString("SMSNO", null);
	}

	/**
	 * Null until parseJson runs, and also when mobileNo is missing from the plaintext.
	 */
	public String getMobileNo() {
		return this.mobileNo;
	}
}
