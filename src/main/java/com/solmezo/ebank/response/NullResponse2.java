/*
 * parseJson reads nothing, so only the BaseResponse2 header fields are filled.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class NullResponse2 extends BaseResponse2{

	@Override
	public void parseJson(JSONObject json) {
	}

}
