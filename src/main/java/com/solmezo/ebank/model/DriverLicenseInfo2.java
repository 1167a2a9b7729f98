/*
 * Decodes an encrypted licence record with an added verifyCode field: parseJson takes the value
 * stored as "aesKey" in GlobalStore, decrypts the "data" string with AppUtils.decrypt and reads
 * ten fields from the decrypted JSON.
 */
package com.solmezo.ebank.model;

import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.GlobalStore;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverLicenseInfo2 extends BaseModel {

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
	/**
	 * 验证码
	 */
	public String verifyCode;

	private String aesKey;
	/**
	 * Public, unlike aesKey, so callers can read the still-encrypted "data" text after parsing; it
	 * is null when that key was missing.
	 */
	public String encryptedData;

	@Override
	public void parseJson(JSONObject jsonObj) throws JSONException {
		aesKey = (String) GlobalStore.getInstance().get("aesKey");
		encryptedData = jsonObj.optString("data", null);

		String decryptedData = AppUtils.decrypt(encryptedData, aesKey);

		// Throws JSONException for text that is not a JSON object, leaving all ten result fields
		// untouched.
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
		this.verifyCode = object.optString("yzc", null);
	}

}
