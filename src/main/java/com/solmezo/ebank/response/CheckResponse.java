/*
 * Decrypts the data field with the aesKey from GlobalStore through AppUtils.decrypt and lets a
 * RouteInfo fill itself from the plaintext JSON.
 */
package com.solmezo.ebank.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.RouteInfo;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.GlobalStore;

public class CheckResponse extends BaseResponse2 {

	public RouteInfo handler = new RouteInfo();

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		// Looked up on each parse, so the key must be stored before the response arrives.
		String aesKey = (String) GlobalStore.getInstance().get("aesKey");
		String content = AppUtils.decrypt(json.optString("data"), aesKey);
		JSONObject j = new JSONObject(content);
		handler.fromJson(j);
	}
}
