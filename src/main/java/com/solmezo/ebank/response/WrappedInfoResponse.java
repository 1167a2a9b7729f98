/*
 * parse hands the whole body to one PaymentInfo, created with the response and refilled in place.
 */
package com.solmezo.ebank.response;

import com.solmezo.ebank.model.PaymentInfo;

import org.json.JSONObject;

public class WrappedInfoResponse extends BaseResponse {
	public PaymentInfo info = new PaymentInfo();

	public void parse(JSONObject body) {
		info.parseJson(body);
	}
}
