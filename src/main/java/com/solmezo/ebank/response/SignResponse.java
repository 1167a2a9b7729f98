/*
 * Customer-info reply. The "data" string goes through a_2.a for bytes and is AES-decrypted with
 * the key stored under "ak", which is read when the object is built. The UTF-8 JSON result fills a
 * CustomerInfo2.
 */
package com.solmezo.ebank.response;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.crypto.AesUtil;
import com.solmezo.ebank.model.CustomerInfo2;
import com.bravobex.studio.module.GlobalStore;
import com.tencent.mm.a.a_2;

/**
 * 客户设备列表查询
 *
 */
public class SignResponse extends BaseResponse2 {
	private String data;
	public CustomerInfo2 info=new CustomerInfo2();
	private String key=(String) GlobalStore.getInstance().get("ak");
	@Override
	public void parseJson(JSONObject json) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
		 this.data=json.optString("data","");
		 byte[] bt= a_2.a(data);
			// After this line data holds the decrypted text. A decrypt failure surfaces as one of
			// the declared exceptions and is printed by onResponse, leaving info unfilled.
			data = new String(AesUtil.decrypt(bt, key.getBytes()), "utf-8");
			// Logs only the length of the decrypted text.
			System.out.println("data>>>"+data.length());
			JSONObject jsonObject=new JSONObject(data);
			info.parseJson(jsonObject);
	}
}
