/*
 * Reads an account level into the shared account object, then turns each CtList element into an
 * AccountInfo appended to records.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.AccountInfo;

public class AccountLevelResponse extends BaseResponse {

	public AccountInfo account = new AccountInfo();
	public ArrayList records = new ArrayList();

	@Override
	public void parse(JSONObject json) throws JSONException {
		account.accountLevel = json.optString("ACCOUNT_LEVEL", null);

		// getJSONArray throws JSONException when CtList is absent, so the whole parse fails in
		// that case.
		JSONArray jsons = json.getJSONArray("CtList");
		if (jsons != null) {
			for (int i = 0; i < jsons.length(); i++) {
				JSONObject object = (JSONObject) jsons.get(i);

				AccountInfo d = new AccountInfo();
				d.fromJson(object);

				records.add(d);
			}
		}
	}
}
