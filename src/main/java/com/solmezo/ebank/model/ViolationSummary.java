/*
 * Holds a per-licence violation summary: parseJson reads eleven values from JSON, each null when
 * missing, while selected starts false and parsing never changes it.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class ViolationSummary extends BaseModel {

    /**
     * 流水号
     */
    public String seqNo;

    /**
     * 驾驶证号码
     */
    public String licenseNo;

    /**
     * 档案编号
     */
    public String archiveNo;

    /**
     * 违法记录条数
     */
    public String violationCount;

    /**
     * 处理码
     */
    public String processCode;

    /**
     * 待交金额
     */
    public String totalFine;

    /**
     * 累计记分
     */
    public String points;

    /**
     * 号牌种类
     */
    public String plateType;

    /**
     * 号牌号码
     */
    public String plateNo;

    /**
     * 发动机号
     */
    public String engineNo;

    /**
     * 发证机关
     */
    public String issuer;
    /**
     * 选中状态
     */
    public boolean selected;

    @Override
    public void parseJson(JSONObject jsonObj) {
        this.seqNo = jsonObj.optString("SEQNO", null);// 流水号
        this.licenseNo = jsonObj.optString("jszhm", null);// 驾驶证号码
        this.archiveNo = jsonObj.optString("dabh", null);// 档案编号
        // violationCount stays text such as "2" and needs parsing before use as a number; a
        // missing "wfjls" gives null, not "0".
        this.violationCount = jsonObj.optString("wfjls", null);// 违法记录条数
        this.processCode = jsonObj.optString("clmsdm", null);// 处理码（预留）
        // totalFine is null when "yjzje" is absent, so formatting it as money needs a null check
        // first.
        this.totalFine = jsonObj.optString("yjzje", null);// 待交金额
        this.points = jsonObj.optString("ljjf", null);// 累计记分
        this.plateType = jsonObj.optString("hpzl", null);// 号牌种类
        this.plateNo = jsonObj.optString("hphm", null);// 号牌号码
        this.engineNo = jsonObj.optString("fdjh", null);// 发动机号
        this.issuer = jsonObj.optString("fzjg", null);// 发证机关
    }
}
