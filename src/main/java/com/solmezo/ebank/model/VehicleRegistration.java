/*
 * Holds one vehicle registration record from JSON. Its keys match the field names in camel case,
 * except that tpsType reads the lowercase tpstype. fromJson copies thirteen keys and leaves
 * missing ones null.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class VehicleRegistration extends BaseModel{
    /**
     * Every field is a String, id and custId included, so numeric ids in the JSON are stored as
     * text.
     */
    public String id;
    public String custId;
    public String custName;
    public String carNo; // 车牌号
    public String carNoType; // 车牌类别
    public String engineNo; // 发动机号
    public String tpsType; // 证照类型
    public String carBelongs;
    public String carType; // 车辆类型
    public String carColor; // 车辆颜色
    public String carStatus; // 车辆状态
    public String insertTime; // 登记时间
    public String note; // 备注

    @Override
    public void fromJson(JSONObject jsonObj) {
        id = jsonObj.optString("id", null);
        custId = jsonObj.optString("custId", null);
        custName = jsonObj.optString("custName", null);
        carNo = jsonObj.optString("carNo", null);
        carNoType = jsonObj.optString("carNoType", null);
        engineNo = jsonObj.optString("engineNo", null);
        tpsType = jsonObj.optString("tpstype", null);
        carBelongs = jsonObj.optString("carBelongs", null);
        carType = jsonObj.optString("carType", null);
        carColor = jsonObj.optString("carColor", null);
        carStatus = jsonObj.optString("carStatus", null);
        // insertTime is stored as the raw text sent, without any date parsing.
        insertTime = jsonObj.optString("insertTime", null);
        note = jsonObj.optString("note", null);
    }
}
