/*
 * Holds a fund's yield data and turns the YIELD string into a float rate.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class FundYield  extends BaseModel{



    public FundYield() {
    }

    public void fromJson(JSONObject jsonobj) {
        this.fundIncSign = jsonobj.optString("FundInc_SIGN", null);
        this.updateDate = jsonobj.optString("UPDATADATE", null);
        this.reserve = jsonobj.optString("RESERVE", null);
        this.yieldSign = jsonobj.optString("YIELD_SIGN", null);
        this.fundIncome = jsonobj.optString("FundIncome", null);


        this.yieldValue = jsonobj.optString("YIELD", null);
        // The rate is the raw yield divided by 100000, so "123456" becomes about 1.23456. A
        // missing YIELD leaves yieldValue null and parseFloat then throws, as it also does for
        // non-numeric text.
        this.yieldRate = Float.parseFloat(yieldValue)/100000;



    }

    public String fundIncSign;
    public String updateDate;
    public String reserve;
    public String yieldSign;
    public String fundIncome;

    public String yieldValue;
    public float yieldRate;




}
