/*
 * Turns a decoded asset-list JSON object into five lists of ChildItem, one per asset category,
 * which TotalAmtMainViewActivity then totals, merges and shows. parseAssets must run before the
 * getters return anything, since every list starts empty. Each call appends to the same lists, so
 * parsing twice with one instance would double every entry.
 */
package com.solmezo.ebank.totalamt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.BaseModel;

public class AssetListResponse extends BaseModel{
	
	private String custName;//	户名
	private String idType;//	证件号代码
	private String idNumber;//	证件号码
	private ArrayList currentAssets=new ArrayList(); //活期账户
	private ArrayList fixedAssets=new ArrayList();   //定期账户
	private ArrayList wealthAssets=new ArrayList();  //理财账户
	private ArrayList fundAssets=new ArrayList();  //基金账户
	private ArrayList loanAssets=new ArrayList();  //贷款账户
	
	public ArrayList getCurrentAssets() {
		return currentAssets;
	}
	
	/**
	 * Throws JSONException when "List" is absent or one of its elements is not an object; a
	 * missing field inside an element falls back to the optString default instead.
	 */
	public void parseAssets(JSONObject json) throws JSONException
	{
		 custName=json.optString("CustName",null);
		 idType=json.optString("IdType",null);
		 idNumber=json.optString("IdNumber",null);
		 	
		 	
			JSONArray array = json.getJSONArray("List");
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				
				String relaBizNo=o.optString("relaBizNo",null);
				String assetCate=o.optString("assetCate",null);//	"01-活期/02-定期/03-理财/04-基金/05-贷款"
				String assetId=o.optString("assetId",null);//	各资产账号
				String currency=o.optString("currency",null);//	币种
				String assetBal=o.optString("assetBal","0.00");//	资产余额
				String extAmount=o.optString("extAmount","0.00");//	扩展金额
				String mediumType = o.optString("mediumType",null);
				
				// The optString default only covers a missing key, so a balance that is present
				// but empty is also turned into "0.00"; Double.parseDouble, as used when merging
				// wealth items, cannot parse an empty string.
				if(assetBal.equals("")){assetBal="0.00";}
				if(extAmount.equals("")){extAmount="0.00";}
				
				ChildItem  item =new ChildItem (relaBizNo,assetCate,assetId,currency,assetBal,extAmount,mediumType);
				
				// An item whose category is not one of "01" to "05" is still built but goes into
				// no list, so it is dropped.
				if(assetCate.equals("01"))
				{
				 currentAssets.add(item);
				}
				else if(assetCate.equals("02"))
				{
				 fixedAssets.add(item);
				}
				else if(assetCate.equals("03"))
				{
				  wealthAssets.add(item);
				}
				else if(assetCate.equals("04"))
				{
				
				  fundAssets.add(item);
				}
				else if(assetCate.equals("05"))
				{
				
				  loanAssets.add(item);
				}
			}
	}
	
	public ArrayList getFixedAssets() {
		return fixedAssets;
	}
	public ArrayList getWealthAssets() {
		return wealthAssets;
	}
	public ArrayList getFundAssets() {
		return fundAssets;
	}
	public ArrayList getLoanAssets() {
		return loanAssets;
	}

}
