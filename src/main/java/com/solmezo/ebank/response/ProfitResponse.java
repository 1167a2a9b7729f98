/*
 * Keeps dayProfit as a string, empty when absent. The reply is logged on parse and the value on
 * each getDayProfit call.
 */
package com.solmezo.ebank.response;

import android.util.Log;

import org.json.JSONObject;

/**
 * 引导页收益
 */
public class ProfitResponse extends BaseResponse2{
	private String dayProfit;
	
	@Override
	public void parseJson(JSONObject json) {
		Log.i("solmezo","引导页收益resp："+json.toString());
		dayProfit=json.optString("dayProfit", "");
	}

	public String getDayProfit() {
		Log.i("solmezo","resp年化收益率："+dayProfit);
		return dayProfit;
	}
	
	

}
