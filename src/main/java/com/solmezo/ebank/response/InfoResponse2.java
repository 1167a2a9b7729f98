/*
 * Passes the whole reply to EmptyBean.parseJson and exposes the filled bean as the public info
 * field.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

import com.solmezo.ebank.model.EmptyBean;

public class InfoResponse2 extends BaseResponse{
	public EmptyBean info = new EmptyBean();
	@Override
	public void parse(JSONObject json) {
		info.parseJson(json);
		
	}

}
