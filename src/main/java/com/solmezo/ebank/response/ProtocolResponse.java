/*
 * Reads protocol text and product name from the nested protocol object, each defaulting to an
 * empty string.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class ProtocolResponse extends BaseResponse {
	public String protocolContent;
	public String productName;

	@Override
	public void parse(JSONObject json) {
		// No null check follows, so the protocol object must be present.
		JSONObject sub = json.optJSONObject("protocol");
		protocolContent = sub.optString("protocolContent", "");
		productName = sub.optString("productName", "");
	}
}
