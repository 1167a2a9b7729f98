/*
 * Builds one FundDetail from each element of the "prolist" array and appends it to products.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.FundDetail;

public class ProductResponse extends BaseResponse2 {

	public ArrayList products = new ArrayList();

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		JSONArray array =null;
		// A missing prolist throws JSONException, which onResponse prints, leaving products empty.
		array=json.getJSONArray("prolist");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = (JSONObject) array.get(i);
				FundDetail fund = new FundDetail();
				fund.parseJson(obj);
				products.add(fund);
			}
		}
	}
}
