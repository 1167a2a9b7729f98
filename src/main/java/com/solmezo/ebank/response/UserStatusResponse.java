/*
 * Copies six status values from the body into string fields, each null when its key is missing.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class UserStatusResponse extends BaseResponse2 {
	public String hasMobiles;
	public String existingUser;
	public String cards;
	public String hasPwd;
	public String regType;
	public String custNo;

	@Override
	public void parseJson(JSONObject json) {
		this.hasMobiles = json.optString("hasMobiles", null);
		// The wire key IsExistUser differs in style from the others and maps to existingUser.
		this.existingUser = json.optString("IsExistUser", null);
		this.cards = json.optString("cards", null);
		this.hasPwd = json.optString("hasPwd", null);
		this.regType = json.optString("regType", null);
		this.custNo = json.optString("custNo", null);
	}
}
