/*
 * Reads the "list" array of an insurance-payment reply into seven string fields, each empty when
 * missing.
 */
package com.solmezo.ebank.response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日常缴费(保险缴费)
 */
public class InsuranceResponse extends BaseResponse2 {
	public String name; // 被缴费单位的名称
	public String joinTime; // 缴费参加工作时间
	public String insuStatus; // 保险项缴费状态
	public String idNo;// 证件号
	public String humSalary; // 工资总额
	public String zone; // 保险项缴费地区
	public String payFee; // 缴费费率

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		JSONArray array = json.getJSONArray("list");
		if (array != null) {
			// Each pass overwrites the fields, so with three elements only the third survives; an
			// empty array leaves them null.
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = (JSONObject) array.get(i);
				name = obj.optString("Name", "");
				joinTime = obj.optString("JoinTime", "");
				insuStatus = obj.optString("InsuStatue", "");
				idNo = obj.optString("IdNo", "");
				humSalary = obj.optString("HumSala", "");
				zone = obj.optString("Zone", "");
				payFee = obj.optString("PayFee", "");

			}
		}
	}
}
