/*
 * Login reply that copies name, mobile, ID and customer number into a UserInfo, each empty when
 * missing. USER_STATUS and TO_LOGIN default to "1".
 */
package com.solmezo.ebank.response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.UserInfo;

/**
 * 登陆接口, 返回银行客户信息
 */

public class CustomerResponse extends BaseResponse {
	
	public UserInfo customer = new UserInfo();
	public String toLogin;
	
	@Override
	public void parse(JSONObject json) throws JSONException {
		customer.custName = json.optString("customerName", "");
		customer.mobileNo = json.optString("customerMobile", "");
		customer.idNo = json.optString("customerId", "");
		customer.custNo = json.optString("CUST_ID", "");
		customer.userStatus = json.optString("USER_STATUS", "1");
		this.toLogin = json.optString("TO_LOGIN", "1");
		
		// A missing CARDIDList gives null here, so the customer simply gets no cards added.
		JSONArray array = json.optJSONArray("CARDIDList");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = (JSONObject) array.get(i);
				BankCard card = new BankCard();
				card.fromJson(obj);
				customer.cardList.add(card);
			}
		}
	}
}
