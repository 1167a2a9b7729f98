/*
 * Sets isPermitted from the body's isPermited flag, or false when that key is absent.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class PermissionResponse extends BaseResponse {
	public boolean isPermitted;
	
	public void parse(JSONObject jsonObject) {
		isPermitted = jsonObject.optBoolean("isPermited", false);
	}
}
