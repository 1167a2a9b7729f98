/*
 * Reply holder whose parse leaves the JSON body completely unread.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class EmptyCxResponse32 extends BaseResponse {

	public void parse(JSONObject body) {

	}
}
