package com.solmezo.ebank.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定设备列表 (93011): the devices bound to the customer, from "List".
 */
public class AccountListResponse extends BaseResponse {

	public ArrayList<DeviceInfo> deviceList = new ArrayList<DeviceInfo>();

	@Override
	public void parse(JSONObject json) throws JSONException {
		JSONArray array = json.optJSONArray("List");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				DeviceInfo device = new DeviceInfo();
				device.fromJson(array.getJSONObject(i));
				deviceList.add(device);
			}
		}
	}
}
