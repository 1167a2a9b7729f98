/*
 * Copies eight top-level reply values into public strings, leaving each null when its key is
 * absent.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class PaymentRecordResponse extends BaseResponse {
	public String transCode;
	public String payTime;
	public String carNo;
	public String billTime;
	public String driverName;
	public String payAmount;
	public String payLs;
	public String patAmountCh;
	
	@Override
	public void parse(JSONObject body) {
		transCode = body.optString("transCode", null);
		payTime = body.optString("payTime", null);
		carNo = body.optString("carNo", null);
		billTime = body.optString("billTime", null);
		driverName = body.optString("driverName", null);
		// Several fields are renamed from their keys: payAmount from payAmt, payLs from payls,
		// patAmountCh from patAmtCH.
		payAmount = body.optString("payAmt", null);
		payLs = body.optString("payls", null);
		patAmountCh = body.optString("patAmtCH", null);
	}
}
