/*
 * Signed-device reply. The "data" string goes through a_2.a for bytes, is AES-decrypted with the
 * key stored under "aeskey", and is parsed as UTF-8 JSON. Sign status, customer limits and phone
 * number come from its top level. Each element of its List array becomes a DeviceInfo built from
 * ten device attributes plus that device's own limits.
 */
package com.solmezo.ebank.response;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.crypto.AesUtil;
import com.bravobex.studio.module.GlobalStore;
import com.tencent.mm.a.a_2;

public class SignDeviceResponse extends BaseResponse2 {
	private String data;
	private String signStatus;
	private String custDailyLimit;
	private String custPerLimit;
	private String signPhoneNum;
	/**
	 * Read from GlobalStore when the object is built; the lower-case key name must match the name
	 * the key was stored under.
	 */
	String aesKey=(String) GlobalStore.getInstance().get("aeskey");
	private ArrayList signDevices=new ArrayList();
	@Override
	public void parseJson(JSONObject json) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
		 // A missing data field becomes an empty string rather than null.
		 data=json.optString("data","");
		 byte[] bt= a_2.a(data);
		 data = new String(AesUtil.decrypt(bt, aesKey.getBytes()), "utf-8");
		 System.out.println("signDevice---->"+data.length());
		 JSONObject jsonObject=new JSONObject(data);
		 signStatus=jsonObject.optString("SignStatus","");
		 custDailyLimit=jsonObject.optString("CustDailyLimit","");
		 custPerLimit=jsonObject.optString("CustPerLimit","");
		 signPhoneNum=jsonObject.optString("SignPhoneNum","");
		 // getJSONArray throws when List is absent; the exception reaches onResponse after the
		 // customer-level fields were already set.
		 JSONArray list=jsonObject.getJSONArray("List");
		 for(int i=0;i<list.length();i++){
			 JSONObject obj=list.getJSONObject(i);
			 String ip=obj.optString("Ip","");
			 String location=obj.optString("Location","");
			 String phoneModel=obj.optString("PhoneModel","");
			 String systemVersion=obj.optString("SystemVersion","");
			 String androidId=obj.optString("AndroidId","");
			 String imei=obj.optString("Imei","");
			 String mac=obj.optString("Mac","");
			 String idfa=obj.optString("Idfa","");
			 String phoneUniqueKey=obj.optString("PhoneUniqueKey","");
			 String clientVersion=obj.optString("ClientVersion","");
			 // These locals shadow the fields, so each device's limits go only into its
			 // DeviceInfo, not into the customer totals.
			 String custDailyLimit=obj.optString("CustDailyLimit","");
			 String custPerLimit=obj.optString("CustPerLimit","");
			 // Arguments must follow the DeviceInfo constructor's order; all twelve are strings,
			 // empty when missing.
			 DeviceInfo sign=new DeviceInfo(ip, location, phoneModel, systemVersion, androidId, imei, mac, idfa, phoneUniqueKey, clientVersion, custDailyLimit, custPerLimit);
			 signDevices.add(sign);
		 }
	}
	/**
	 * Returns the decrypted text once parsing has run, not the encrypted form.
	 */
	public String getData() {
		return data;
	}
	public String getSignStatus() {
		return signStatus;
	}
	public String getCustDailyLimit() {
		return custDailyLimit;
	}
	public String getCustPerLimit() {
		return custPerLimit;
	}
	
	
}
