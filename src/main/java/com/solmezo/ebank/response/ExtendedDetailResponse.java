/*
 * Delegates parsing of the full body to the PointsRecord held in detail.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

import com.solmezo.ebank.model.PointsRecord;

public class ExtendedDetailResponse extends BaseResponse {

	public PointsRecord detail = new PointsRecord();

	@Override
	public void parse(JSONObject json) {
		detail.parse(json);
	}
}
