/*
 * Parses one page of investment transactions whose entries arrive encrypted. fromJson reads the
 * totals and paging fields in plain form. When a data field is present, it hex-decodes that field,
 * decrypts it with AesUtil using the key stored under "aesKey" in GlobalStore, parses the text as
 * a JSON array and adds each element to items as an InvestRecord. The key must be stored before
 * fromJson runs.
 */
package com.solmezo.ebank.model;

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
import com.bravobex.studio.module.StringUtils;
import com.tencent.mm.util.HexCodec;

public class TransactionPage  extends BaseModel {

	public String transNumber; //交易笔数
	public String totalAmount;//发生金额及收益金额
	public String totalIncome;//累计金额
	public boolean pageFlag;//是否分页标志 true 是 ,false为否
	public String pageCount;//分页总数
	public ArrayList items=new ArrayList();
	public String aesKey;
    public String data;
    
	@Override
	public void fromJson(JSONObject jsonObj) throws UnsupportedEncodingException,
    InvalidAlgorithmParameterException, InvalidKeyException,
    NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
    NoSuchPaddingException, JSONException {
		transNumber = jsonObj.optString("extTransNumber", null);
		totalAmount = jsonObj.optString("totalAmount", null);
		totalIncome = jsonObj.optString("totalIncome", null);
		// pageFlag falls back to false when the key is absent or is not a boolean.
		pageFlag=jsonObj.optBoolean("pageFlag",false);
		pageCount=jsonObj.optString("pageCount",null);
		// The key is fetched from global state on each parse. If it is null while data is present,
		// aesKey.getBytes() throws NullPointerException.
		aesKey=(String)GlobalStore.getInstance().get("aesKey");
		data = jsonObj.optString("data", null);
		if(!StringUtils.isEmpty(data)){
			byte[] bytData=HexCodec.decode(data);
			// The decrypted bytes are read as UTF-8 and replace the hex text, so afterwards data
			// holds the plain JSON array text.
			data= new String(AesUtil.decrypt(bytData, aesKey.getBytes()), "utf-8");
			JSONArray arrayList=new JSONArray(data);
			if(arrayList!=null){
				for(int i=0;i<arrayList.length();i++){
					 // Each array element must be a JSON object, or the cast throws
					 // ClassCastException. Records are appended, so a second call adds to items
					 // rather than replacing them.
					 JSONObject object=(JSONObject) arrayList.get(i);
					 InvestRecord invest=new InvestRecord();
					invest.fromJson(object);
					items.add(invest);
				}
			}
		}
		System.out.println("jsonObj>>>>>>>>>>>>>>>>>>>>>"+jsonObj.toString());
	}

}
