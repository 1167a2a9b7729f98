/*
 * Holds one branch's id, open flag, coordinates, address, name, phone and kind, all copied as text
 * from a JSON object by parseJson.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class BranchInfo extends BaseModel {

	/**
	 * 操作网点代码
	 */
	public String branchId;

	/**
	 * 是否办公状态 1：开启 0：关闭
	 */
	public String isRunning;

	/**
	 * x坐标
	 */
	public String pointX;

	/**
	 * y坐标
	 */
	public String pointY;

	/**
	 * 网点地址
	 */
	public String address;

	/**
	 * 网点名称
	 */
	public String branchName;

	/**
	 * 电话号码
	 */
	public String phone;

	/**
	 * 网点类型 1:普通营业网点 2：低基础 3：电子渠道 4：自由现金 5：信用卡中心 6：科技金融中心
	 */
	public String kind;

	@Override
	public void parseJson(JSONObject jsonObj) {
		// Every field falls back to null for a missing key, so callers must null-check;
		// coordinates and flags stay strings and must be parsed or compared as text, e.g.
		// isRunning equals "1".
		this.branchId = jsonObj.optString("id", null);
		this.isRunning = jsonObj.optString("isRun", null);
		this.pointX = jsonObj.optString("pointX", null);
		this.pointY = jsonObj.optString("pointY", null);
		this.address = jsonObj.optString("branchAddress", null);
		this.branchName = jsonObj.optString("branchName", null);
		this.phone = jsonObj.optString("telephone", null);
		this.kind = jsonObj.optString("branchKind", null);
	}
}
