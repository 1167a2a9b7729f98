/*
 * Holds one fine payment detail record read from JSON by parseJson; defaults differ by field, so
 * some missing values read as null, some as "" and the amounts as "0.00".
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class PaymentDetail extends BaseModel {

    /**
     * 单位名称
     */
    public String unitName;
    /**
     * 驾驶证号码
     */
    public String licenseNo;
    /**
     * 已缴总金额
     */
    public String prepaidAmount;
    /**
     * 支付渠道
     */
    public String payPath;
    /**
     * 账号
     */
    public String accountNo;
    /**
     * 开票日期
     */
    public String invoiceDate;
    /**
     * 还款金额
     */
    public String repayAmount;
    /**
     * 驾驶员姓名
     */
    public String licenseName;
    /**
     * 支付状态
     */
    public String payStatus;
    /**
     * 处罚决定书号
     */
    public String penaltyNo;
    /**
     * 待交金额
     */
    public String totalFine;
    /**
     * 其他待交罚款
     */
    public String otherFee;
    /**
     * 交易日期
     */
    public String transDate;

    @Override
    public void parseJson(JSONObject jsonObj) {

        this.unitName = jsonObj.optString("dwmc", null);// 单位名称
        this.licenseNo = jsonObj.optString("jszhm", null);// 驾驶证号码
        // The amounts from "yjfkje", "yjzje" and "yjqtje" default to "0.00", so a missing amount
        // shows as zero rather than null.
        this.prepaidAmount = jsonObj.optString("yjfkje", "0.00");// 已缴款金额
        // Keys such as "Pypath", "Acctno", "Reptam", "Pystat" and "Trandt" start with a capital
        // and must match exactly; lookups are case-sensitive.
        this.payPath = jsonObj.optString("Pypath", null);// 支付渠道
        this.accountNo = jsonObj.optString("Acctno", null);// 支付账号
        this.invoiceDate = jsonObj.optString("kprq", null);// 开票日期
        this.repayAmount = jsonObj.optString("Reptam", null);// 还款金额
        this.licenseName = jsonObj.optString("jsyxm", null);// 驾驶员姓名
        // Status, penalty number and trade date default to "", so they are never null after
        // parsing, while repayAmount and accountNo can be.
        this.payStatus = jsonObj.optString("Pystat", "");// 支付状态
        this.penaltyNo = jsonObj.optString("cfjdsh", "");// 处罚决定书号
        this.totalFine = jsonObj.optString("yjzje", "0.00");// 待交金额
        this.otherFee = jsonObj.optString("yjqtje", "0.00");// 其它待交
        this.transDate = jsonObj.optString("Trandt", "");// 交易日期
    }
}
