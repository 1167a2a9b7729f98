/*
 * parse passes the full body to a DriverArchive that is created once with the response.
 */
package com.solmezo.ebank.response;

import com.solmezo.ebank.model.DriverArchive;

import org.json.JSONObject;

public class WrappedVehicleResponse extends BaseResponse {
	public DriverArchive info = new DriverArchive();

	public void parse(JSONObject body) {
		info.parseJson(body);
	}

}
