/*
 * Base for replies that carry their status inside the body. onResponse decodes the bytes with the
 * platform charset, parses them as JSON, records status, message and cmd through parseStatus, and
 * calls the subclass's parseBody only for a success status.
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

import com.net.http.client.NetClient;

public abstract class BaseResponse3 extends com.network.http.response.BaseResponse {

	public int version = 1;
	public String raw = "";
	public JSONObject json;

	public abstract void parseBody(JSONObject Json)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException, JSONException;

	public void onResponse(byte[] data, NetClient clent) {
		try {

			// The raw text is kept in raw and the parsed object in json for subclasses.
			raw = new String(data);

			System.out.println("response:" + raw);
			json = new JSONObject(raw);

			// 解析报文头以及请求相关数据。
			parseStatus(json);
			
			
			// Only the literal "0000" reaches parseBody. A missing STATUS parses as status 0 in
			// parseStatus but still skips the body.
			if ("0000".equals(json.optString("STATUS", "0"))) {
				parseBody(json);
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	protected void parseStatus(JSONObject resp) {
		if (resp != null) {

			String st = resp.optString("STATUS", "0");
			
			// STATUS must be an integer string: "0000" gives 0, and text such as "E1" throws
			// NumberFormatException up to onResponse.
			setStatus(Integer.parseInt(st));
			
			
			setMessage(resp.optString("MSG", ""));
			// cmd defaults to -9999 when absent.
			setCmd(resp.optInt("cmd", -9999));
			
			System.out.println("cmd=" + getCmd() + "  state=" + getStatus());

		}
	}

}
