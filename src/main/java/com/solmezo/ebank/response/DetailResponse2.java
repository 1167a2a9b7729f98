/*
 * Hands the whole top-level reply to AverageRateIncome.fromJson, whose JSONException goes up to
 * onResponse; getDetail returns that same object.
 */
package com.solmezo.ebank.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.AverageRateIncome;

/**
 * 历史产品详细页面
 * 
 */
public class DetailResponse2 extends BaseResponse2 {
    private AverageRateIncome detail = new AverageRateIncome();

    @Override
    public void parseJson(JSONObject json) throws JSONException {
        detail.fromJson(json);

    }

    public AverageRateIncome getDetail() {
        return detail;
    }

}
