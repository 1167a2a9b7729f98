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
		
		// The last character of avgBen is cut off before parsing. An empty or absent avgBen throws
		// StringIndexOutOfBoundsException, and a non-numeric benefits value throws
		// NumberFormatException.
		avgBenefitValue = Float.parseFloat(avgBenefit.substring(0, avgBenefit.length()-1));
		benefitValue = Float.parseFloat(benefits);
	}

}
