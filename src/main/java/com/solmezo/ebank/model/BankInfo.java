/*
 * Holds the name and code read from "bank_name" and "bank_code" by parseJson; each field stays
 * null when its key is missing from the object.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class BankInfo extends BaseModel {

    /**
     * 缴费网点
     */
    public String bankName;

    /**
     * 缴费网点编码
     */
    public String bankCode;

    @Override
    public void parseJson(JSONObject jsonObj) {
        this.bankCode = jsonObj.optString("bank_code", null);
        this.bankName = jsonObj.optString("bank_name", null);
    }
}
