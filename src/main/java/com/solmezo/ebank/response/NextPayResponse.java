/*
 * Decrypts the "data" string with the key stored under "aesKey" and keeps Next_paydate from the
 * resulting JSON, null when absent.
 */
package com.solmezo.ebank.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.GlobalStore;

/**
 * 下一缴费日用
 *
 */
public class NextPayResponse extends BaseResponse2{
	 private String data;
	 private String aesKey;
	 private String nextPayDate;
	 
	@Override
	public void parseJson(JSONObject json) throws JSONException{
		data=json.optString("data", null);
		// Looked up on every parse rather than when the object is built.
		aesKey=(String) GlobalStore.getInstance().get("aesKey");
		String decrypted=AppUtils.decrypt(data, aesKey);
		JSONObject j=new JSONObject(decrypted);
		
		nextPayDate=j.optString("Next_paydate",null);
	}

}
