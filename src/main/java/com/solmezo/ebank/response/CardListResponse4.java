/*
 * Card-list reply whose payload is an encrypted string under "data". parseJson passes it to a_2.a
 * for bytes and AES-decrypts them with the key stored under "key". The resulting UTF-8 text is
 * parsed as JSON, and each element of its cardList becomes a BankCard.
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
import com.solmezo.ebank.model.BankCard;
import com.bravobex.studio.module.GlobalStore;
import com.tencent.mm.a.a_2;

/**
 * 展示用户下所有银行卡信息列表
 *
 */
public class CardListResponse4 extends BaseResponse2 {

	public int listNum;
	public ArrayList cards = new ArrayList();
	public String data;
	/**
	 * Looked up in GlobalStore when the object is built; getBytes() below turns it into key bytes
	 * with the default charset.
	 */
	private String key = (String) GlobalStore.getInstance().get("key");
	
	@SuppressWarnings("unchecked")
	@Override
	public void parseJson(JSONObject json) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
		//---------解密---------
		data = json.optString("data", null);
 		byte[] bt= a_2.a(data);
		data = new String(AesUtil.decrypt(bt, key.getBytes()), "utf-8");

		// This local shadows the data field, which still holds the decrypted text.
		JSONObject data = new JSONObject(this.data);
		listNum = data.optInt("listNum", 0);
		// getJSONArray throws JSONException when cardList is absent; onResponse then prints it and
		// cards stays empty.
		JSONArray array = data.getJSONArray("cardList");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = (JSONObject) array.get(i);
				BankCard card = new BankCard();
				card.fromJson(obj);
				cards.add(card);
			}
		}
	}
}
