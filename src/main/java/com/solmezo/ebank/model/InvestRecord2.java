/*
 * Keeps the external transaction number and the investment record number from a JSON object, each
 * null when its key is absent.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class InvestRecord2 extends BaseModel {


    private String extTransNumber;

    private String investRecordNo;

    public void fromJson(JSONObject jsonobj) {

        this.extTransNumber = jsonobj.optString("extTransNumber", null);
        this.investRecordNo = jsonobj.optString("investRecordNo", null);

    }

}
