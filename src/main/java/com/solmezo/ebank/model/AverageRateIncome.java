/*
 * Parses a per-ten-thousand rate figure and its history from a JSON response. Each history entry
 * becomes a DateValuePoint whose eight-digit date is rewritten with dashes. getAvRate returns the
 * figure, and getRecords returns the points in list order.
 */
package com.solmezo.ebank.model;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.finacing.DateValuePoint;

/**
 * 万份收益
 * 
 */
public class AverageRateIncome extends BaseModel {

	private String avRate;
	/**
	 * 历史记录
	 */
	private ArrayList records = new ArrayList();
	
	

	public String getAvRate() {
		return avRate;
	}

	@Override
	public void fromJson(JSONObject jsonObject) throws JSONException {
		Log.i("solmezo", "万份收益resp："+jsonObject.toString());

		avRate = jsonObject.optString("avRate"); //万份收益金额
		// The response must contain a "list" array. Otherwise optJSONArray yields null and the log
		// call on the next line throws NullPointerException.
		JSONArray array = jsonObject.optJSONArray("list"); //历史记录
		Log.i("solmezo", "万份收益List："+array.toString());

		for(int i = 0; i< array.length();i++){
			JSONObject jo = array.getJSONObject(i);
			String x = jo.optString("rate");
			String y = jo.optString("date");
			Log.i("solmezo", "万份收益List："+x+"-"+y);
			// A dash goes in at index 4, then at index 7 because the first insert shifted the
			// text, so yyyyMMdd becomes yyyy-MM-dd. An absent date is the empty string, and the
			// first insert then throws StringIndexOutOfBoundsException.
			StringBuilder sb = new StringBuilder(y);
			sb.insert(4, "-");
			sb.insert(7, "-");
			DateValuePoint p = new DateValuePoint(sb.toString(),x);
			records.add(p);
		}

	}

	public ArrayList getRecords() {
		return records;
	}
	

	
}
