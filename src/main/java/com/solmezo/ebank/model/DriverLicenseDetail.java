/*
 * Decodes a driver licence record whose fields arrive encrypted in a "data" string: parseJson
 * fetches the value stored as "aesKey" in GlobalStore, decrypts the string with AppUtils.decrypt
 * and reads nine fields from the resulting JSON. The key must be stored in GlobalStore before
 * parsing.
 */
package com.solmezo.ebank.model;

import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.GlobalStore;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverLicenseDetail extends BaseModel {

	/**
	 * 姓名
	 */
	public String name;
	/**
	 * 驾驶证类型
	 */
	public String licenseType;
	/**
	 * 驾驶证号码
	 */
	public String licenseNo;
	/**
	 * 累计记分
	 */
	public String points;
	/**
	 * 发证机关
	 */
	public String issuer;
	/**
	 * 有效期起
	 */
	public String validFrom;
	/**
	 * 有效期止
	 */
	public String validTo;
	/**
	 * 签发日期
	 */
	public String issueDate;
	/**
	 * 状态
	 */
	public String status;

	private String aesKey;
	private String encryptedData;

	@Override
	public void parseJson(JSONObject jsonObj) throws JSONException {
		// The cast throws ClassCastException if anything other than a String is stored under
		// "aesKey".
		aesKey = (String) GlobalStore.getInstance().get("aesKey");
		encryptedData = jsonObj.optString("data", null);

		String decryptedData = AppUtils.decrypt(encryptedData, aesKey);

		// Throws JSONException when the decrypted text is not a JSON object, so no licence field
		// is assigned in that case.
		JSONObject object = new JSONObject(decryptedData);

		this.name = object.optString("xm", null);
		this.licenseType = object.optString("zjcx", null);
		this.licenseNo = object.optString("jszhm", null);
		this.points = object.optString("ljjf", null);
		this.issuer = object.optString("fzjg", null);
		this.validFrom = object.optString("yxqs", null);
		this.validTo = object.optString("yxqz", null);
		this.issueDate = object.optString("qfrq", null);
		this.status = object.optString("zt", null);
	}

}
