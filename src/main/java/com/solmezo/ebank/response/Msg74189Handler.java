package com.solmezo.ebank.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.BankInfo;

/**
 * 网点列表 (74189): the bank branches of "List".
 */
public class Msg74189Handler extends BaseResponse2 {

	public ArrayList netPoints = new ArrayList();

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		JSONArray array = json.optJSONArray("List");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				BankInfo point = new BankInfo();
				point.parseJson(array.getJSONObject(i));
				netPoints.add(point);
			}
		}
	}
}
