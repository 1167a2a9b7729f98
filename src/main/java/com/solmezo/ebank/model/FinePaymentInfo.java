/*
 * Holds a traffic-fine payment record parsed from JSON, with the fine details and the payment
 * transaction in one object. fromJson copies seventeen keys into string fields, and any absent key
 * leaves its field null.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class FinePaymentInfo extends BaseModel{
	public String rtnInd; // 返回状态
	public String judgeFlag; // 处罚代收行标识
	public String issueDate; // 开票日期
	/**
	 * The four fine amounts are stored exactly as sent. preFineTotal is read from its own key and
	 * is not summed from the others here.
	 */
	public String preFineAmount; // 预决罚款金额
	public String preFineCash; // 预决罚款中抵现行拒收金额
	public String preFineOther; // 预决罚款中其他行抵现金额
	public String preFineTotal;	// 预决罚款金额总合
	public String unitCode; // 单位编码
	public String unitName; // 单位名称
	public String licenseNo; // 驾驶证号
	public String driverName; // 驾驶员姓名
	public String plateNo; // 车牌号码
	public String transDate; // 交易日期
	public String repayAmount; // 缴纳金额
	public String accountNo; // 账号
	public String payPath; // 支付途径
	public String payStatus; // 缴费是否成功状态
	/**
	 * flag is not touched by fromJson, so it stays false until other code assigns it.
	 */
	public boolean flag; // 标识

	@Override
	public void fromJson(JSONObject jsonObj) {
		// Key case varies, with RTN_IND, lowercase codes and mixed-case names such as Trandt. Each
		// key must match the server exactly because JSON keys are case-sensitive.
		rtnInd = jsonObj.optString("RTN_IND", null);
		judgeFlag = jsonObj.optString("cfjdsh",null);
		issueDate = jsonObj.optString("kprq",null);
		preFineAmount = jsonObj.optString("yjfkje",null);
		preFineCash = jsonObj.optString("yjzjfk",null);
		preFineOther = jsonObj.optString("yjqtje",null);
		preFineTotal = jsonObj.optString("yjzje",null);
		unitCode = jsonObj.optString("dwbm",null);
		unitName = jsonObj.optString("dwmc",null);
		licenseNo = jsonObj.optString("jszhm",null);
		driverName = jsonObj.optString("jsyxm",null);
		plateNo = jsonObj.optString("cphm",null);
		transDate = jsonObj.optString("Trandt",null);
		repayAmount = jsonObj.optString("Reptam",null);
		accountNo = jsonObj.optString("Acctno",null);
		payPath = jsonObj.optString("Pypath",null);
		payStatus = jsonObj.optString("Pystat",null);
	}
}
