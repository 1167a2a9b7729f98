/*
 * Decrypts the data field with the aesKey stored in GlobalStore, parses the plaintext as JSON and
 * lets a CardBankInfo fill itself from it.
 */
package com.solmezo.ebank.response;

import android.util.Log;

import com.solmezo.ebank.model.CardBankInfo;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.GlobalStore;

import org.json.JSONException;
import org.json.JSONObject;

public class DecryptedForwardResponse extends BaseResponse2 {

	public CardBankInfo forwarder = new CardBankInfo();

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		String aesKey = (String) GlobalStore.getInstance().get("aesKey");
		String content = AppUtils.decrypt(json.optString("data"), aesKey);
		JSONObject j = new JSONObject(content);
		// Records only that content arrived, keeping the decrypted text out of the log.
		Log.i("Tag", "content received");
		forwarder.fromJson(j);
	}

}
