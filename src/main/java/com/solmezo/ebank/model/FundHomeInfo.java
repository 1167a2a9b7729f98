/*
 * Parses the fund summary shown on a home screen: several amount strings plus a rate history that
 * becomes DateValuePoint entries. fromJson fills every field in one pass, and the getters only
 * return them; getRecords also logs the list.
 */
package com.solmezo.ebank.model;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.finacing.DateValuePoint;
import com.bravobex.studio.module.StringUtils;

/*
 * 首页基金信息
 * 
 */
public class FundHomeInfo extends BaseModel{
	/**
	 * 当前资产
	 */
	private String fundAmt;
	/**
	 * 可用余额
	 */
	private String avaBalance;
	/**
	 * 累计收益
	 */
	private String benefit;
	/**
	 * 万份基金收益
	 */
	private String thousProfit;
	
	/**
	 * 七日年化收益
	 */
	private String ystAmt;
	
	public String getTotalAmt() {
		return totalAmt;
	}

	private String totalAmt;
	/**
	 * 历史记录
	 */
	private ArrayList records = new ArrayList();
	
	

	public String getFundAmt() {
		return fundAmt;
	}

	@Override
	public void fromJson(JSONObject jsonObject) throws JSONException {
		Log.i("solmezo", "首页json："+jsonObject.toString());
		fundAmt = jsonObject.optString("fundAmt",null);
		avaBalance = jsonObject.optString("avaBalance",null);
		benefit = jsonObject.optString("benefit",null);
		thousProfit = jsonObject.optString("thousProfit",null);
		// ystAmt and totalAmt use optString without a fallback, so an absent key gives the empty
		// string rather than the null used above.
		ystAmt = jsonObject.optString("ystAmt");
		totalAmt = jsonObject.optString("totalAmt");
		// A "list" array is required. When it is missing, optJSONArray returns null and
		// array.length() throws NullPointerException.
		JSONArray array = jsonObject.optJSONArray("list");
		for(int i = 0; i< array.length();i++){
			JSONObject jo = array.getJSONObject(i);
			String x = jo.optString("rate", "");
			String y = jo.optString("date", "");
			
			// Android's org.json turns a JSON null into the text "null", so both empty and "null"
			// values are caught. The loop stops at the first such entry and drops it along with
			// every later one.
			if(StringUtils.isEmpty(x) || StringUtils.isEmpty(y) || x.equals("null") || y.equals("null")){
				break;
			}
			
			// Dropping the first four characters and inserting a dash at 2 turns yyyyMMdd into
			// MM-dd. The rate is multiplied by 100, so 0.5 is stored as "50.0", and non-numeric
			// text throws NumberFormatException.
			y = y.substring(4);
			StringBuilder sb = new StringBuilder(y);
			sb.insert(2, "-");
			float x1 = Float.parseFloat(x);
			DateValuePoint p = new DateValuePoint(sb.toString(), (x1 * 100) +"");
			records.add(p);
		}
	}

	public String getBenefit() {
		return benefit;
	}

	public String getThousProfit() {
		return thousProfit;
	}

	public ArrayList getRecords() {
		Log.i("solmezo","return:" + records);
		return records;
	}

	/**
	 * 获取七日年化收益
	 * @return 七日年化收益
	 */
	public String getYstAmt() {
		return ystAmt;
	}

}
