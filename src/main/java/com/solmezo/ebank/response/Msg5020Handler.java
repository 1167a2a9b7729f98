/*
 * Parses an encrypted reply. It takes the "data" string, decrypts it with the key stored under
 * "aesKey" in GlobalStore through AppUtils.decrypt, and parses the result as JSON. From that
 * object it reads totals and balance and turns each "List" entry into a TransactionRecord2.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.TransactionRecord2;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.GlobalStore;

public class Msg5020Handler extends BaseResponse2 {

	// 总共条数
	private String totalNum;

	// 当前页条数
	public String rtrdNm;

	// 账户余额
	public String availBal;

	public ArrayList<TransactionRecord2> items = new ArrayList<TransactionRecord2>();

	private String data;
	
	private String aesKey;

	@Override
	public void parseJson(JSONObject Json) throws JSONException {
		data = Json.optString("data", null);
		
		// The key must already be in GlobalStore before this reply arrives.
		aesKey = (String) GlobalStore.getInstance().get("aesKey");
		
		String decrypted = AppUtils.decrypt(data, aesKey);
		
		// The decrypted text must be JSON object text, otherwise JSONException goes to the caller.
		JSONObject resp = new JSONObject(decrypted);

		System.out.println("=====" + resp.length());
		
		// 总共条数
		totalNum = resp.optString("totlnm", "10");
		
		// 当前页条数
		rtrdNm = resp.optString("rtrdnm", "10");
		
		// 账户余额
		availBal = resp.optString("AVAIL_BAL", "0.00");

		JSONArray res = resp.optJSONArray("List");
		if (res != null) {
			for (int i = 0; i < res.length(); ++i) {
				JSONObject it = (JSONObject) res.get(i);
				TransactionRecord2 record = new TransactionRecord2();
				// Records are filled with parseJson rather than fromJson.
				record.parseJson(it);
				items.add(record);
			}
		}
	}

}
