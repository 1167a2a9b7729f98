/*
 * Holds mobile recharge signing status read from JSON, storing the phone number after Base64Util
 * decoding.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

import com.bravobex.studio.module.Base64Util;

public class MobileRechargeInfo extends BaseModel {

	public String mobile; // 手机号
	public String dcmStatus; // 签约状态
	public String acctStatus; // 帐户状态
	public String residueAmt;

	Base64Util mobileCodec = new Base64Util();

	@Override
	public void fromJson(JSONObject jsonObj) {

		// The phone key falls back to the empty string rather than null before Base64Util.decode
		// receives it. The three status fields stay null when absent.
		mobile = jsonObj.optString("mobitl", "");
		mobile = Base64Util.decode(mobile);

		dcmStatus = jsonObj.optString("dcmtst", null);
		acctStatus = jsonObj.optString("acctst", null);
		residueAmt = jsonObj.optString("residue_Amt", null);
	}
}
