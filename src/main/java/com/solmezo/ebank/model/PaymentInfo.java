/*
 * Holds a fine payment query result with its session key and customer id, filled from JSON by
 * parseJson; most fields are null when missing, but otherFee, invoiceDate and sessionKey have text
 * defaults.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class PaymentInfo extends BaseModel {

    /**
     * 单位名称
     */
    public String unitName;

    /**
     * 处分决定书号
     */
    public String penaltyNo;

    /**
     * 驾驶员姓名
     */
    public String licenseName;

    /**
     * 已交总金额
     */
    public String prepaidFine;

    /**
     * 预交款总金额
     */
    public String prepaidAmount;

    /**
     * 单位编码
     */
    public String unitCode;

    /**
     * 流水号
     */
    public String seqNo;

    /**
     * 申请清单标示
     */
    public String requestFlag;

    /**
     * 响应码
     */
    public String responseCode;

    /**
     * 车牌号码
     */
    public String plateNo;

    /**
     * 驾驶证
     */
    public String licenseNo;

    /**
     * 待交金额
     */
    public String totalFine;

    /**
     * 其他待交金额
     */
    public String otherFee;

    /**
     * 开票日期
     */
    public String invoiceDate;

    /**
     * sessionKey
     */
    public String sessionKey;

    /**
     * 明细记录条数
     */
    public String detailCount;

    /**
     * 客户号
     */
    public String customerId;

    @Override
    public void parseJson(JSONObject jsonObj) {

        this.unitName = jsonObj.optString("dwmc", null);// 单位名称
        this.penaltyNo = jsonObj.optString("cfjdsh", null);// 处分决定书号
        this.licenseName = jsonObj.optString("jsyxm", null);// 驾驶员姓名
        // prepaidFine comes from "yjzjfk" and prepaidAmount from "yjfkje"; the two keys differ by
        // a few letters, so swapping them would silently mix the totals.
        this.prepaidFine = jsonObj.optString("yjzjfk", null);// 已缴罚款总金额
        this.prepaidAmount = jsonObj.optString("yjfkje", null);// 预缴罚款总金额
        this.unitCode = jsonObj.optString("dwbm", null);// 单位编码
        this.seqNo = jsonObj.optString("SEQNO", null);// 流水号
        this.requestFlag = jsonObj.optString("fqqdbs", null);// 申请清单标示
        this.responseCode = jsonObj.optString("RSPCODE", null);// 响应码
        this.plateNo = jsonObj.optString("cphm", null);// 车牌号码
        this.licenseNo = jsonObj.optString("jszhm", null);// 驾驶证号码
        // totalFine defaults to null here, unlike PaymentDetail where the same "yjzje" key
        // defaults to "0.00".
        this.totalFine = jsonObj.optString("yjzje", null);// 总金额
        // A missing "yjqtje" or "kprq" gives the text "0", so invoiceDate can read "0" instead of
        // a date.
        this.otherFee = jsonObj.optString("yjqtje", "0");// 其他金额
        this.invoiceDate = jsonObj.optString("kprq", "0");// 开票日期
        // sessionKey is "" rather than null when "SKEY" is absent.
        this.sessionKey = jsonObj.optString("SKEY", "");// sessionKey
        // The record count stays text, e.g. "3"; parse it before using it as a number.
        this.detailCount = jsonObj.optString("mxjlts", null);// 明细记录条数
        this.customerId = jsonObj.optString("custid", null);// 客户号
    }

}
