/*
 * Keeps the extTransNumber string from the reply, or null when the key is absent.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class BillResponse extends BaseResponse2 {

	public String extTransNumber;

	@Override
	public void parseJson(JSONObject json) {

		extTransNumber = json.optString("extTransNumber", null);

	}

}
