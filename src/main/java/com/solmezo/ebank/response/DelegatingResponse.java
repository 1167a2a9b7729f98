/*
 * Passes the whole body to an OrderPayInfo holder; the field is package-private, so only
 * same-package code reads it.
 */
package com.solmezo.ebank.response;

import com.solmezo.ebank.model.OrderPayInfo;

import org.json.JSONObject;

public class DelegatingResponse extends BaseResponse {

	OrderPayInfo handler = new OrderPayInfo();

	@Override
	public void parse(final JSONObject json) {
		handler.fromJson(json);
	}
}
