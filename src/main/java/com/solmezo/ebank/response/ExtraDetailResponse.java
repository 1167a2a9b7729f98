/*
 * Delegates parsing of the full body to the PaymentDetailResponse model object held in detail.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

import com.solmezo.ebank.model.PaymentDetailResponse;

public class ExtraDetailResponse extends BaseResponse {
	public PaymentDetailResponse detail = new PaymentDetailResponse();
	@Override
	public void parse(JSONObject json) {
		detail.parse(json);
	}

}
