/*
 * Decodes one traffic violation detail: parseJson takes the value stored as "aesKey" in
 * GlobalStore, decrypts the "data" string with AppUtils.decrypt, prints the decrypted length and
 * reads twenty fields from the decrypted JSON.
 */
package com.solmezo.ebank.model;

import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.GlobalStore;

import org.json.JSONException;
import org.json.JSONObject;

public class ViolationDetail extends BaseModel {


	/**
	 * 流水号
	 */
	public String serialNo;

	/**
	 * 违法时间
	 */
	public String violationTime;

	/**
	 * 违法地址
	 */
	public String violationPlace;

	/**
	 * 违法行为
	 */
	public String violationAct;

	/**
	 * 违法记分
	 */
	public String points;

	/**
	 * 罚款
	 */
	public String fine;

	/**
	 * 滞纳金
	 */
	public String lateFee;

	/**
	 * 处罚决定书号
	 */
	public String decisionNo;

	/**
	 * 当事人
	 */
	public String party;

	/**
	 * 驾驶证号码
	 */
	public String licenseNo;

	/**
	 * 发现机关
	 */
	public String issuer;

	/**
	 * 发现机关名称
	 */
	public String issuerName;

	/**
	 * 处理时间
	 */
	public String handleTime;

	/**
	 * 处理结果
	 */
	public String handleResult;

	/**
	 * 处理结果名称
	 */
	public String handleResultName;

	/**
	 * 状态
	 */
	public String status;
	
	/**
	 * 状态信息
	 */
	public String statusInfo;

	/**
	 * 本单号
	 */
	public String ticketNo;
	
	/**
	 * 出款后收款行支付流水号
	 */
	public String paymentBank;
	
	/**
	 * 快捷支付ID
	 */
	public String quickPayId;

	@Override
	public void parseJson(JSONObject jsonObj) throws JSONException {
		// Fetched on every parse, so the key must be in GlobalStore first; a non-String value
		// there makes the cast throw ClassCastException.
		String aesKey = (String) GlobalStore.getInstance().get("aesKey");
		// null when the response has no "data" key, and that null is passed on to decrypt as is.
		String reqBody = jsonObj.optString("data", null);

		// 交易请求字段数据
		String reqBodyStr = AppUtils.decrypt(reqBody, aesKey);
		// Prints only the length, 0 when decrypt returned null, e.g. "request length:0".
		System.out.println("request length:" + (reqBodyStr == null ? 0 : reqBodyStr.length()));

		JSONObject object;
		// Throws JSONException when the decrypted text is not a JSON object, before any field is
		// assigned.
		object = new JSONObject(reqBodyStr);

		// Missing keys inside the decrypted object leave fields null; fine and lateFee stay text.
		this.serialNo = object.optString("xh", null);
		this.violationTime = object.optString("wfsj", null);
		this.violationPlace = object.optString("wfdz", null);
		this.violationAct = object.optString("wfxw", null);
		this.points = object.optString("wfjfs", null);
		this.fine = object.optString("fkje", null);
		this.lateFee = object.optString("znj", null);
		this.decisionNo = object.optString("jdsbh", null);
		this.party = object.optString("dsr", null);
		this.licenseNo = object.optString("jszhm", null);
		this.issuer = object.optString("fxjg", null);
		this.issuerName = object.optString("fxjgmc", null);
		this.handleTime = object.optString("clsj", null);
		this.handleResult = object.optString("cljg", null);
		this.handleResultName = object.optString("cljgmc", null);
		this.status = object.optString("zt", null);
		this.statusInfo = object.optString("ztxx", null);
		this.ticketNo = object.optString("zdh", null);
		this.paymentBank = object.optString("jkshh", null);
		this.quickPayId = object.optString("quickpayid", null);
	}

}
