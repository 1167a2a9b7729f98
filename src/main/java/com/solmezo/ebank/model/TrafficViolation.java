/*
 * Holds one traffic violation record parsed from JSON. fromJson copies nineteen short lowercase
 * keys into string fields and leaves each missing one null.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class TrafficViolation extends BaseModel {
	public String serialNo;
	public String violationTime;
	public String violationAddress;
	public String violationCode;
	public String scoreCode;
	/**
	 * fineAmount and lateFee are kept as separate text values and are not combined here.
	 */
	public String fineAmount;
	public String lateFee;
	public String processNo;
	public String driverName;
	public String licenseNo;
	public String organCode;
	public String organName;
	public String handleTime;
	public String handleResult;
	public String handleResultName;
	public String status;
	public String statusInfo;
	public String ackNo;
	public String paymentSerial; // 缴款书号

	
	/**
	 * count is not read from JSON. It starts at 0 and changes only if other code sets it.
	 */
	public int count;

	@Override
	public void fromJson(JSONObject jsonObj) {
		// Reusing an instance with another object overwrites every mapped field, so nothing from
		// an earlier record survives except count.
		serialNo = jsonObj.optString("xh", null);
		violationTime = jsonObj.optString("wfsj", null);
		violationAddress = jsonObj.optString("wfdz", null);
		violationCode = jsonObj.optString("wfxw", null);
		scoreCode = jsonObj.optString("wfjfs", null);
		fineAmount = jsonObj.optString("fkje", null);
		lateFee = jsonObj.optString("znj", null);
		processNo = jsonObj.optString("jdsbh", null);
		driverName = jsonObj.optString("dsr", null);
		licenseNo = jsonObj.optString("jszhm", null);
		organCode = jsonObj.optString("fxjg", null);
		organName = jsonObj.optString("fxjgmc", null);
		handleTime = jsonObj.optString("clsj", null);
		handleResult = jsonObj.optString("cljg", null);
		handleResultName = jsonObj.optString("cljgmc", null);
		status = jsonObj.optString("zt", null);
		statusInfo = jsonObj.optString("ztxx", null);
		ackNo = jsonObj.optString("zdh", null);
		paymentSerial = jsonObj.optString("jkshh", null);
	}
}
