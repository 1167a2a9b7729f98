/*
 * Holds a driver's archive record: parseJson reads fourteen JSON values into public fields and
 * then prints three of them to standard output.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class DriverArchive extends BaseModel {

    /**
     * 流水号
     */
    public String seqNo;
    /**
     * 驾驶证号码
     */
    public String licenseNo;
    /**
     * 住所地代码
     */
    public String issuerCode;
    /**
     * 驾驶员姓名
     */
    public String name;
    /**
     * 档案编号
     */
    public String archiveNo;
    /**
     * 住所地址
     */
    public String address;
    /**
     * 处理码
     */
    public String processCode;
    /**
     * 累计记分
     */
    public String points;
    /**
     * 操作类型
     */
    public String operationType;
    /**
     * 驾驶证状态
     */
    public String licenseStatus;
    /**
     * 总行系统客户编号
     */
    public String customerId;
    /**
     * 有效时间
     */
    public String validTime;

    /**
     * 响应码
     */
    public String rspCode;

    /**
     * 响应码
     */
    public String respCode;

    @Override
    public void parseJson(JSONObject jsonObj) {

        // Every key falls back to an empty string rather than null, so a missing value reads as ""
        // here, unlike the null defaults used in most sibling models.
        this.seqNo = jsonObj.optString("SEQNO", "");// 流水号
        this.licenseNo = jsonObj.optString("jszhm", "");// 驾驶证号码
        this.issuerCode = jsonObj.optString("zzjdm", "");// 住所地代码
        this.name = jsonObj.optString("xm", "");// 驾驶员姓名
        this.archiveNo = jsonObj.optString("dabh", "");// 档案编号
        this.address = jsonObj.optString("zzdipdz", "");// 住所地址
        this.processCode = jsonObj.optString("clmsdm", "");// 处理码
        this.points = jsonObj.optString("ljjf", "");// 累计记分
        this.operationType = jsonObj.optString("czlx", "");// 操作类型
        this.licenseStatus = jsonObj.optString("jszzt", "");// 驾驶证状态
        this.customerId = jsonObj.optString("custid", "");// 总行系统客户编号
        this.validTime = jsonObj.optString("yxsj", "");
        // Both "RSPCODE" and "RESPCODE" are read into separate fields, so whichever spelling the
        // response uses is kept and the other field is "".
        this.rspCode = jsonObj.optString("RSPCODE", "");
        this.respCode = jsonObj.optString("RESPCODE", "");

        // Runs after all fields are set, so it prints the parsed values; when all three keys are
        // missing the line is " /  / ".
        System.out.println(customerId + " / " + name + " / " + validTime);
    }
}
