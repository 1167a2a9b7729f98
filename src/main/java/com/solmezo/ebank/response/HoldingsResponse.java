package com.solmezo.ebank.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.FinancialProductDetail;

/**
 * 已购理财产品 (3050): the held products of "List".
 */
public class HoldingsResponse extends BaseResponse {

	public ArrayList products = new ArrayList();

	@Override
	public void parse(JSONObject json) throws JSONException {
		JSONArray array = json.optJSONArray("List");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				FinancialProductDetail product = new FinancialProductDetail();
				product.fromJson(array.getJSONObject(i));
				products.add(product);
			}
		}
	}
}
