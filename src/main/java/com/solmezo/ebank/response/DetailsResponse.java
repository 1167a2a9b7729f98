/*
 * Lets an AppUpdate holder populate itself from the full response body.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

import com.solmezo.ebank.model.AppUpdate;

public class DetailsResponse extends BaseResponse {

	public AppUpdate details = new AppUpdate();

	@Override
	public void parse(JSONObject json) {
		details.fromJson(json);
	}
}
