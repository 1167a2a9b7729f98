/*
 * Holds a driver licence lookup result, reading four keys from a JSON object into string fields
 * and leaving any missing one null.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class DriverLicenseInfo extends BaseModel{
    public String licenseNo; // 驾驶证号
    public String realName; // 姓名
    public String tpsType; // 证照类型
    public String areaMark; // 区域标识

    @Override
    public void fromJson(JSONObject jsonObj) {
        licenseNo = jsonObj.optString("driveLicenseNo", null);
        realName = jsonObj.optString("realName", null);
        // This key is the all-lowercase tpstype, unlike the camel-case keys around it, and JSON
        // keys are case-sensitive.
        tpsType = jsonObj.optString("tpstype", null);
        areaMark = jsonObj.optString("areaMark", null);
    }

}
