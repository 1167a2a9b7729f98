/*
 * Holds the outcome of a fine payment: parseJson reads the response message and nineteen detail
 * fields from JSON, each null when missing. success is not read from JSON and stays false unless
 * assigned elsewhere.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class PaymentResult extends BaseModel {
    /**
     * 处理结果 true:成功 false:不成功
     */
    public boolean success;
    /**
     * 响应报文
     */
    public String responseMessage;
    /**
     * 请求流水号
     */
    public String seqNo;

    /**
     * 处罚决定书号
     */
    public String penaltyNo;
    /**
     * 开票日期
     */
    public String invoiceDate;
    /**
     * 预缴总金款
     */
    public String prepaidAmount;
    /**
     * 已缴罚款总金额
     */
    public String prepaidFine;
    /**
     * 其他金额
     */
    public String otherFee;
    /**
     * 总金额
     */
    public String totalFine;
    /**
     * 单位编码
     */
    public String unitCode;
    /**
     * 单位名称
     */
    public String unitName;
    /**
     * 证籍编号
     */
    public String licenseSerial;
    /**
     * 驾驶员姓名
     */
    public String licenseName;
    /**
     * 车牌号码
     */
    public String plateNo;
    /**
     * 交易日期
     */
    public String transDate;
    /**
     * 还款金额
     */
    public String repayAmount;
    /**
     * 账号
     */
    public String accountNo;
    /**
     * 支付渠道
     */
    public String payPath;
    /**
     * 支付状态
     */
    public String payStatus;
    /**
     * 驾驶证号码
     */
    public String licenseNo;
    /**
     * 学号
     */
    public String studentCode;

    @Override
    public void parseJson(JSONObject jsonObj) {

        // Read from "RESPMSG"; no response code key is read here, so callers see only the message
        // text.
        this.responseMessage = jsonObj.optString("RESPMSG", null);

        this.seqNo = jsonObj.optString("SEQNO", null);// 请求流水号
        this.penaltyNo = jsonObj.optString("cfjdsh", null);// 处分决定书号
        this.invoiceDate = jsonObj.optString("kprq", null);// 开票日期
        this.prepaidAmount = jsonObj.optString("yjfkje", null);// 预缴总金款
        this.prepaidFine = jsonObj.optString("yjzjfk", null);// 已缴罚款总金额
        this.otherFee = jsonObj.optString("yjqtje", null);// 其他金额
        this.totalFine = jsonObj.optString("yjzje", null);// 总金额
        this.unitCode = jsonObj.optString("dwbm", null);// 单位编码
        this.unitName = jsonObj.optString("dwmc", null);// 单位名称
        // "szhm" feeds licenseSerial while "jszhm" below feeds licenseNo; the keys differ only by
        // the leading letter.
        this.licenseSerial = jsonObj.optString("szhm", null);// 证籍编号
        this.licenseName = jsonObj.optString("jsyxm", null);// 驾驶员姓名
        this.plateNo = jsonObj.optString("cphm", null);// 车牌号码
        // Capitalised keys ("Trandt", "Reptam", "Acctno", "Pypath", "Pystat", "StuCode") must
        // match case exactly.
        this.transDate = jsonObj.optString("Trandt", null);// 交易日期
        this.repayAmount = jsonObj.optString("Reptam", null);// 还款金额
        this.accountNo = jsonObj.optString("Acctno", null);// 账号
        this.payPath = jsonObj.optString("Pypath", null);// 支付渠道
        this.payStatus = jsonObj.optString("Pystat", null);// 支付状态
        this.licenseNo = jsonObj.optString("jszhm", null);// 驾驶证号码
        this.studentCode = jsonObj.optString("StuCode", null);// 学号
    }
}
