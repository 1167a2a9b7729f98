package com.solmezo.ebank.response;

import org.json.JSONObject;

import com.solmezo.ebank.model.BaseModel;

/**
 * One bound device: an entry of the 93011 device list, and of the 77660 signed-device list.
 */
public class DeviceInfo extends BaseModel {

	private String ip;
	private String location;
	private String phoneModel;
	private String systemVersion;
	private String androidId;
	private String imei;
	private String mac;
	private String idfa;
	private String idfv;
	private String phoneUniqueKey;
	private String clientVersion;
	private String deviceNo;
	private String mobile;
	private String bindTime;
	private String operationType;
	private String custDailyLimit;
	private String custPerLimit;

	public DeviceInfo() {
	}

	public DeviceInfo(String ip, String location, String phoneModel, String systemVersion, String androidId,
			String imei, String mac, String idfa, String phoneUniqueKey, String clientVersion,
			String custDailyLimit, String custPerLimit) {
		this.ip = ip;
		this.location = location;
		this.phoneModel = phoneModel;
		this.systemVersion = systemVersion;
		this.androidId = androidId;
		this.imei = imei;
		this.mac = mac;
		this.idfa = idfa;
		this.phoneUniqueKey = phoneUniqueKey;
		this.clientVersion = clientVersion;
		this.custDailyLimit = custDailyLimit;
		this.custPerLimit = custPerLimit;
	}

	public void fromJson(JSONObject obj) {
		ip = obj.optString("Ip", "");
		location = obj.optString("Location", "");
		phoneModel = obj.optString("PhoneModel", "");
		systemVersion = obj.optString("SystemVersion", "");
		androidId = obj.optString("AndroidId", "");
		imei = obj.optString("Imei", "");
		mac = obj.optString("Mac", "");
		idfa = obj.optString("Idfa", "");
		idfv = obj.optString("Idfv", "");
		phoneUniqueKey = obj.optString("PhoneUniqueKey", "");
		clientVersion = obj.optString("ClientVersion", "");
		deviceNo = obj.optString("DeviceNo", "");
		mobile = obj.optString("MobileNo", "");
		bindTime = obj.optString("BindTime", "");
		operationType = obj.optString("OperationType", "");
		custDailyLimit = obj.optString("CustDailyLimit", "");
		custPerLimit = obj.optString("CustPerLimit", "");
	}

	public String getIp() {
		return ip;
	}

	public String getLocation() {
		return location;
	}

	public String getPhoneModel() {
		return phoneModel;
	}

	public String getModel() {
		return phoneModel;
	}

	public String getSystemVersion() {
		return systemVersion;
	}

	public String getAndroidId() {
		return androidId;
	}

	public String getImei() {
		return imei;
	}

	public String getMac() {
		return mac;
	}

	public String getIdfa() {
		return idfa;
	}

	public String getIdfv() {
		return idfv;
	}

	public String getPhoneUniqueKey() {
		return phoneUniqueKey;
	}

	public String getClientVersion() {
		return clientVersion;
	}

	public String getDeviceNo() {
		return deviceNo;
	}

	public String getDeviceId() {
		return deviceNo;
	}

	public String getMobile() {
		return mobile;
	}

	public String getMobileNo() {
		return mobile;
	}

	public String getBindTime() {
		return bindTime;
	}

	public String getTime() {
		return bindTime;
	}

	public String getOperationType() {
		return operationType;
	}

	public String getStatus() {
		return operationType;
	}

	public String getCustDailyLimit() {
		return custDailyLimit;
	}

	public String getDailyLimit() {
		return custDailyLimit;
	}

	public String getCustPerLimit() {
		return custPerLimit;
	}

	public String getPerLimit() {
		return custPerLimit;
	}

	public String getSingleLimit() {
		return custPerLimit;
	}
}
