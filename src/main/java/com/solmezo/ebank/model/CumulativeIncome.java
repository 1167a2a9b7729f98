/*
 * Parses a cumulative total and a dated benefit history from a JSON response. fromJson fills
 * totalAmt and an ordered list of DateValuePoint entries, which getTotalAmt and getRecords return
 * unchanged.
 */
package com.solmezo.ebank.model;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.finacing.DateValuePoint;

/*
 * 累计收益
 * 
 */
public class CumulativeIncome extends BaseModel {

	/**
	 * 累计的总收益
	 */
	private String totalAmt;
	/**
	 * 历史记录
	 */
	private ArrayList records = new ArrayList();


	public String getTotalAmt() {
		return totalAmt;
	}

	@Override
	public void fromJson(JSONObject jsonObject) throws JSONException {
		Log.i("solmezo", "累计收益resp："+jsonObject.toString());

		totalAmt = jsonObject.optString("totalAmt",null); //累计金额
		// getJSONArray throws JSONException when "list" is missing or is not an array, so that
		// failure passes out of fromJson.
		JSONArray array = jsonObject.getJSONArray("list"); //历史记录

		if(array!=null){
			for(int i = 0; i< array.length();i++){
				JSONObject jo = array.getJSONObject(i);
				// Here x holds the date and y holds the benefit amount. The date gets dashes at 4
				// and then 7, which turns yyyyMMdd into yyyy-MM-dd.
				String x = jo.optString("date");
				String y = jo.optString("benefit");
				StringBuilder sb = new StringBuilder(x);
				sb.insert(4, "-");
				sb.insert(7, "-");
				DateValuePoint p = new DateValuePoint(sb.toString(),y);
				records.add(p);
			}
		}

	}

	public ArrayList getRecords() {
		return records;
	}
	

	
}
