/*
 * Maps sixteen top-level reply values onto descriptively named public strings, and every read uses
 * a null fallback, so an absent key leaves its field null.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class VehicleFineInfo extends BaseResponse {
	public String recordCount;
	public String unitName;
	public String otherPenaltyAmount;
	public String penaltyDecision;
	public String driverName;
	public String accountNo;
	public String penaltyPaidType;
	public String paidAmount;
	public String unitCode;
	public String rspCode;
	public String invoiceDate;
	public String plateNumber;
	public String licenseNumber;
	public String accountPassword;
	public String deductionRecord;
	public String penaltyTotal;
	
	@Override
	public void parse(JSONObject body) {
		// Field names do not follow the keys, so lookups go by this mapping, e.g. recordCount from
		// mxjlts and plateNumber from cphm; add new fields the same way.
		recordCount = body.optString("mxjlts", null);
		unitName = body.optString("dwmc", null);
		otherPenaltyAmount = body.optString("yjqtje", null);
		penaltyDecision = body.optString("cfjdsh", null);
		driverName = body.optString("jsyxm", null);
		accountNo = body.optString("jyzh", null);
		penaltyPaidType = body.optString("yjzjfk", null);
		paidAmount = body.optString("yjfkje", null);
		unitCode = body.optString("dwbm", null);
		// RSPCODE is the only upper-case key read here.
		rspCode = body.optString("RSPCODE", null);
		invoiceDate = body.optString("kprq", null);
		plateNumber = body.optString("cphm", null);
		licenseNumber = body.optString("jszhm", null);
		accountPassword = body.optString("jymm", null);
		deductionRecord = body.optString("jfqd", null);
		penaltyTotal = body.optString("yjzje", null);
	}

}
