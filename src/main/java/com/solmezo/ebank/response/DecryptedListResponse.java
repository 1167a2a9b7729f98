/*
 * Decrypts the reply's "data" string with the AES key held in GlobalStore, parses the result as
 * JSON and turns each List element into a CardApplyInfo in items.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import com.solmezo.ebank.model.CardApplyInfo;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.GlobalStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DecryptedListResponse extends BaseResponse2 {

	public ArrayList items = new ArrayList();
	
	@Override
	public void parseJson(JSONObject body) throws JSONException {
		// The key must already be stored under "aesKey" before parseJson runs, since it is looked
		// up at parse time.
		String aesKey = (String) GlobalStore.getInstance().get("aesKey");
		
		String encData = body.optString("data", null);
		String decData = AppUtils.decrypt(encData, aesKey);
		
		JSONObject decJson = new JSONObject(decData);
		JSONArray jsonArray = decJson.getJSONArray("List");
		if(jsonArray == null)
			return;
		
		for(int i=0; i<jsonArray.length(); i++) {
			JSONObject child = (JSONObject) jsonArray.get(i);
			CardApplyInfo item = new CardApplyInfo();
			item.parseJson(child);
			items.add(item);
		}
	}
}
