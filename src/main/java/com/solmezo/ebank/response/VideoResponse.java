/*
 * Response type whose parse step ignores the body entirely.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class VideoResponse extends BaseResponse {

	@Override
	public void parse(JSONObject json) {}
}
