package com.solmezo.ebank.model;

import org.json.JSONObject;

public class SignStatistics extends BaseModel {
	
	public String sign;
	public String avgSign;
	public String avgBenefit;
	public String benefits;
	public String date;
	
	public float benefitValue;
	public float avgBenefitValue;

	@Override
	public void fromJson(JSONObject jsonObj) {
		sign = jsonObj.optString("sign", "");
		avgSign = jsonObj.optString("avgSign", "");
		avgBenefit = jsonObj.optString("avgBen", "");
		benefits = jsonObj.optString("benefits", "");
		date = jsonObj.optString("date", "");
		
		// The last character of avgBen is cut off before parsing. An empty or absent value leaves
		// its number at 0, and a non-numeric one throws NumberFormatException.
		if (avgBenefit.length() > 0)
			avgBenefitValue = Float.parseFloat(avgBenefit.substring(0, avgBenefit.length()-1));
		if (benefits.length() > 0)
			benefitValue = Float.parseFloat(benefits);
	}

}
