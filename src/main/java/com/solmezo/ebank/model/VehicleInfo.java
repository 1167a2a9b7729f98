/*
 * Holds vehicle details that arrive encrypted in a "data" field. fromJson decrypts it with
 * AppUtils.decrypt using the "aesKey" from GlobalStore, parses the result as a JSON object and
 * copies six keys into string fields.
 */
package com.solmezo.ebank.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.GlobalStore;

public class VehicleInfo extends BaseModel {
	public String plateNo;
	public String plateType;
	public String owner;
	public String brand;
	public String color;
	public String status;

	@Override
	public void fromJson(JSONObject jsonObj) throws JSONException {
		String aesKey = (String) GlobalStore.getInstance().get("aesKey");
		String data = jsonObj.optString("data", null);
		data = AppUtils.decrypt(data, aesKey);

		// The JSONObject constructor throws JSONException if the decrypted text is not a JSON
		// object, and that exception passes out of fromJson.
		JSONObject resp = new JSONObject(data);
		plateNo = resp.optString("hphm", null);
		plateType = resp.optString("hpzl", null);
		owner = resp.optString("syr", null);
		brand = resp.optString("clpp1", null);
		color = resp.optString("csys", null);
		status = resp.optString("zt", null);
	}
}
