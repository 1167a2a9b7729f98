/*
 * Reads the "list" array and copies eight string fields from its elements, each empty when the key
 * is missing.
 */
package com.solmezo.ebank.response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户团体保险信息
 */
public class EmployeeResponse extends BaseResponse2 {
	public String name;//员工名字
	public String unitName;//工作单位名称
	public String idNo;//证件号
	public String gender;//性别
	public String payStatus;//缴费状态
	public String paySalary;//缴费工资数额
	public String rate;//缴费比例
	public String firstInDate;//初次工作日期

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		// A missing "list" throws JSONException here, which onResponse catches and prints.
		JSONArray array = json.getJSONArray("list");
		if (array != null) {
			// Every element overwrites the same fields, so after the loop they hold only the last
			// one; an empty list leaves them all null.
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = (JSONObject) array.get(i);
				name = obj.optString("Name", "");
				unitName = obj.optString("UnitName", "");
				idNo = obj.optString("IdNo", "");
				gender = obj.optString("Gender", "");
				payStatus = obj.optString("PayStatu", "");
				paySalary = obj.optString("PaySala", "");
				rate = obj.optString("Rate", "");
				firstInDate = obj.optString("FirstInDate", "");

			}
		}
	}
}
