/*
 * Holds one violation record read from JSON by parseJson, which fills twenty of its thirty-three
 * public fields; status, violationCategory, handleDate, fineAmount, handleStatus, notice, memo,
 * remark and the five fields declared last are never read from JSON and stay null unless assigned.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

/**
 * 违法记录
 */
public class ViolationRecord extends BaseModel {

    /**
     * 违法记录
     */
    public String violationNo;

    /**
     * 违法记录序号
     */
    public String violationSeq;

    /**
     * 违法时间
     */
    public String violationTime;

    /**
     * 违法地点
     */
    public String violationPlace;

    /**
     * 违法代码
     */
    public String violationCode;

    /**
     * 违法行为描述
     */
    public String violationDesc;

    /**
     * 违法记分
     */
    public String points;

    /**
     * 罚款
     */
    public String fine;

    /**
     * Filled from "fltw".
     */
    public String location;

    /**
     * 违法公告
     */
    public String violationLevel;

    /**
     * Filled from "zlj".
     */
    public String roadName;

    /**
     * 处罚决定书号
     */
    public String decisionNo;

    /**
     * 处理人员
     */
    public String handler;

    /**
     * 驾驶证号码
     */
    public String licenseNo;

    /**
     * 发现机关
     */
    public String issuer;

    /**
     * 发现机关名称
     */
    public String issuerName;

    /**
     * Filled from "jllx"; no other key feeds it.
     */
    public String licenseType;

    /**
     * 号牌种类
     */
    public String plateType;

    /**
     * 处理状态
     */
    public String status;

    /**
     * 档案编号
     */
    public String archiveNo;

    /**
     * 号牌号码
     */
    public String plateNo;

    /**
     * 违法类别
     */
    public String violationCategory;

    /**
     * 处罚日期
     */
    public String handleDate;

    /**
     * 罚款
     */
    public String fineAmount;

    /**
     * 处理状态名称
     */
    public String handleStatus;

    /**
     * 违法提醒
     */
    public String notice;

    /**
     * 备注
     */
    public String memo;

    /**
     * 注意
     */
    public String remark;
    /**
     * engineNo and the four fields below it are never set by parseJson.
     */
    public String engineNo;
    public String productId;
    public String address;
    public String channelId;
    public String vehicleDescCode;

    @Override
    public void parseJson(JSONObject jsonObj) {

        // Here "wfjls" is stored as violationNo, while ViolationSummary stores the same key as
        // violationCount; each missing key leaves its field null.
        this.violationNo = jsonObj.optString("wfjls", null);//违法记录
        this.violationSeq = jsonObj.optString("wfjlxh", null);//违法记录序号
        this.violationTime = jsonObj.optString("wfsj", null);//违法时间
        this.violationPlace = jsonObj.optString("wfdz", null);//违法地点
        this.violationCode = jsonObj.optString("wfdm", null);//违法代码
        this.violationDesc = jsonObj.optString("wfxwms", null);//违法行为描述
        // points and fine stay text; parse them before adding up across records.
        this.points = jsonObj.optString("wfjfs", null);//违法记分
        this.fine = jsonObj.optString("fkje", null);//罚款
        this.location = jsonObj.optString("fltw", null);
        this.violationLevel = jsonObj.optString("wfgd", null);//违法公告
        this.roadName = jsonObj.optString("zlj", null);
        this.decisionNo = jsonObj.optString("jdsbh", null);//处罚决定书号
        this.handler = jsonObj.optString("clsyr", null);//处理人员
        this.licenseNo = jsonObj.optString("jszhm", null);//驾驶证号码
        this.issuer = jsonObj.optString("fxjg", null);//发现机关
        this.issuerName = jsonObj.optString("fxjgmc", null);//发现机关名称
        this.licenseType = jsonObj.optString("jllx", null);
        // plateType, archiveNo and plateNo are the last three assigned; status, declared between
        // them, is skipped.
        this.plateType = jsonObj.optString("hpzl", null);//号牌种类
        this.archiveNo = jsonObj.optString("dabh", null);//档案编号
        this.plateNo = jsonObj.optString("hphm", null);//号牌号码

    }
}
