/*
 * Holds one code/value parameter pair read from "PARA_CODE" and "PARA_VALUE"; each is null when
 * its key is missing.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class ParamInfo extends BaseModel {

    /**
     * 参数代码
     */
    public String paraCode;

    /**
     * 参数值
     */
    public String paraValue;

    @Override
    public void parseJson(JSONObject jsonObj) {
        this.paraCode = jsonObj.optString("PARA_CODE", null);
        this.paraValue = jsonObj.optString("PARA_VALUE", null);
    }
}
