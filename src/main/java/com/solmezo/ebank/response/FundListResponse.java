package com.solmezo.ebank.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.FinancialProduct;

/**
 * 理财产品列表 (3030): the products of "List".
 */
public class FundListResponse extends BaseResponse {

	public ArrayList funds = new ArrayList();

	@Override
	public void parse(JSONObject json) throws JSONException {
		JSONArray array = json.optJSONArray("List");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				FinancialProduct product = new FinancialProduct();
				product.fromJson(array.getJSONObject(i));
				funds.add(product);
			}
		}
	}
}
