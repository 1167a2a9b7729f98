package com.solmezo.ebank.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.TransactionRecord;

/**
 * ETC 卡消费明细 (90448): one page of records from "List".
 */
public class ConsumeListResponse extends BaseResponse2 {

	public ArrayList<TransactionRecord> records = new ArrayList<TransactionRecord>();

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		JSONArray array = json.optJSONArray("List");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				TransactionRecord record = new TransactionRecord();
				record.fromJson(array.getJSONObject(i));
				records.add(record);
			}
		}
	}
}
