/*
 * Holds a fund's details plus a list of benefit entries: parseJson copies seventeen string fields,
 * each defaulting to an empty string, then converts each object in "benList" to a SignStatistics
 * added to benefitList.
 */
package com.solmezo.ebank.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FundDetail extends BaseModel {

	/**
	 * 返回状态
	 */
	public String status;
	/**
	 * 返回信息
	 */
	public String message;
	/**
	 * 基金代码
	 */
	public String fundCode;
	/**
	 * 基金名称
	 */
	public String fundName;
	/**
	 * 基金类型
	 */
	public String fundType;
	/**
	 * 风险等级
	 */
	public String riskLevel;
	/**
	 * 分红方式
	 */
	public String resumeType;
	/**
	 * 最小申购金额
	 */
	public String initAmt;
	/**
	 * 是否可领福利 0不可申购 1可以申购 2 不做判断 3 可做信息收集
	 */
	public String benefits;
	/**
	 * 当前领用基金福利数
	 */
	public String benSign;
	/**
	 * 基金福利总数
	 */
	public String thousand;
	/**
	 * 按钮类型 0=>渠道跳转（跳转到某频道某产品） 1=>无操作（无操作） 2=>跳转到http链接 3=>代码模拟 4=>下载并安装该app链接
	 */
	public String actType;
	/**
	 * 根据按钮类型会有所不同
	 */
	public String actParam;
	/**
	 * 按钮描述
	 */
	public String actMsg;
	/**
	 * 按钮logo
	 */
	public String actLogo;
	public String jumpTo;

	public String itemMsg;

	/**
	 * Raw list created once per instance; each parseJson appends, so parsing the same object twice
	 * doubles the entries.
	 */
	public ArrayList benefitList = new ArrayList();

	@Override
	public void parseJson(JSONObject jsonObj) throws JSONException {
		this.status = jsonObj.optString("STATUS", "");
		this.message = jsonObj.optString("MSG", "");
		this.fundCode = jsonObj.optString("fundCode", "");
		this.fundName = jsonObj.optString("fundName", "");
		this.fundType = jsonObj.optString("fundType", "");
		this.riskLevel = jsonObj.optString("riskLevel", "");
		this.resumeType = jsonObj.optString("resumeType", "");
		this.initAmt = jsonObj.optString("initAmt", "");
		this.benefits = jsonObj.optString("benefits", "");
		this.benSign = jsonObj.optString("benSign", "");
		this.thousand = jsonObj.optString("thousand", "");
		this.actType = jsonObj.optString("actType", "");
		this.actParam = jsonObj.optString("actParam", "");
		this.actMsg = jsonObj.optString("actMsg", "");
		this.actLogo = jsonObj.optString("actLogo", "");
		this.jumpTo = jsonObj.optString("jumpTo", "");

		// The one-argument optString also yields "" for a missing key, matching the defaults
		// above.
		this.itemMsg = jsonObj.optString("itemMsg");

		// getJSONArray throws JSONException when "benList" is absent or not an array, so the
		// scalar fields above are already set when that exception leaves the method.
		JSONArray jsonArray = jsonObj.getJSONArray("benList");
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				// Each element must be a JSON object; any other value makes the cast throw
				// ClassCastException partway through, leaving earlier rows already added.
				JSONObject row = (JSONObject) jsonArray.get(i);
				SignStatistics bean = new SignStatistics();
				// Rows are filled through SignStatistics.fromJson, not parseJson.
				bean.fromJson(row);
				benefitList.add(bean);
			}
		} else
			return;
	}

}
