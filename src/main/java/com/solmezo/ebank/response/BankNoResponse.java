/*
 * Takes the bank number from the BankNo key and leaves it null when the key is missing.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class BankNoResponse extends BaseResponse {

	public String bankNo;

	@Override
	public void parse(JSONObject json) {
		this.bankNo = json.optString("BankNo", null);
		
	}
}
