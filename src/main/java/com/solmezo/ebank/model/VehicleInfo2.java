/*
 * Holds one vehicle's plate, engine number, owner, brand, colour, status and unpaid ticket
 * figures, copied from JSON by parseJson.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class VehicleInfo2 extends BaseModel {

    /**
     * Not set by parseJson; it stays null unless assigned directly.
     */
    public String id;
    /**
     * 号牌号码
     */
    public String plateNo;
    /**
     * 号牌种类
     */
    public String plateType;
    /**
     * 发动机号
     */
    public String engineNo;
    /**
     * 所有人
     */
    public String owner;
    /**
     * 车辆品牌
     */
    public String brand;
    /**
     * 车身颜色
     */
    public String color;
    /**
     * 状态
     */
    public String status;

    /**
     * 未缴费罚单数
     */
    public String unpaidCount;
    /**
     * 未缴费记分
     */
    public String unpaidScore;
    /**
     * 未缴费罚单金额
     */
    public String unpaidAmount;
    /**
     * 未缴费修改时间
     */
    public String unpaidUpdateTime;
    /**
     * Also never filled by parseJson.
     */
    public String clsList;

    @Override
    public void parseJson(JSONObject jsonObj) {

        // Missing keys give null; unpaid count, score and amount stay text, e.g. 3 becomes "3",
        // and need parsing before arithmetic.
        this.plateNo = jsonObj.optString("hphm", null);
        this.plateType = jsonObj.optString("hpzl", null);
        this.engineNo = jsonObj.optString("fdjh", null);
        this.owner = jsonObj.optString("syr", null);
        this.brand = jsonObj.optString("clpp1", null);
        this.color = jsonObj.optString("csys", null);
        this.status = jsonObj.optString("zt", null);
        this.unpaidCount = jsonObj.optString("un_num", null);
        this.unpaidScore = jsonObj.optString("un_scoring", null);
        this.unpaidAmount = jsonObj.optString("un_amount", null);
        this.unpaidUpdateTime = jsonObj.optString("un_updatetime", null);
    }
}
