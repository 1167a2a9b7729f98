/*
 * Holds one account's details from a card query: parseJson copies twenty-five short-keyed JSON
 * values into private string fields and writes an info log line. Only accountName, onlineBalance,
 * accountStatus, documentStatus and idNo have getters, so the other fields are reachable only
 * inside the class.
 */
package com.solmezo.ebank.model;

import android.util.Log;

import org.json.JSONObject;

public class CardInfo extends BaseModel {

    /**
     * 卡名称
     */
    private String accountName;
    /**
     * 实时余额
     */
    private String onlineBalance;
    /**
     * 上日余额
     */
    private String lastBalance;
    /**
     * 开户机构编号
     */
    private String accountBranch;
    /**
     * 睡眠标志
     */
    private String sleepFlag;
    /**
     * 卡号
     */
    private String accountNo;
    /**
     * 数据项类型
     */
    private String dataItemType;
    /**
     * 密码错误次数
     */
    private String passwordErrorCount;
    /**
     * 账户状况:1-正常2-挂失3-冻结4-结清5-销户6-锁定
     */
    private String accountStatus;
    /**
     * 扩展类型
     */
    private String csExt;
    /**
     * 最后到期日
     */
    private String maturityDate;
    /**
     * 证件编号
     */
    private String documentNo;
    /**
     * 证件类型:1-身份证2-户口簿3-护照4-军官证5-驾驶证6-单位介绍7-其他（临时身份证）8-其他（军官离退休证）9-居民户口簿
     */
    private String documentType;
    /**
     * 证件状况
     */
    private String documentStatus;
    /**
     * 货币代号:0-人民币1-美元
     */
    private String currencyCode;
    /**
     * 账户类型:1-活期账户2-定期账户3-农民工账户
     */
    private String accountType;
    /**
     * 身份证号码
     */
    private String idNo;
    /**
     * 身份证类型
     */
    private String idType;
    /**
     * 数据项代码
     */
    private String dataItemCode;
    /**
     * 客户类型
     */
    private String customerType;
    /**
     * 专用账户类型
     */
    private String specialType;
    /**
     * 期限代号
     */
    private String termCode;
    /**
     * 利率(年)
     */
    private String interestRate;
    /**
     * 账户开户日
     */
    private String openDate;
    /**
     * 封锁金额
     */
    private String fundBalance;

    public String getAccountName() {
        return accountName;
    }

    public void parseJson(JSONObject jsonObj) {

        // Logs a fixed message under tag "solmezo" on every parse; no field values go into the
        // log.
        Log.i("solmezo", "querycardinforesponseBean");

        // The one-argument optString returns an empty string for a missing key, so unlike most
        // models here these fields are never null after parsing and an absent value shows up as
        // "".
        this.accountName = jsonObj.optString("acctna");
        // Balances, rates and dates stay as text; a numeric JSON value is turned into its string
        // form, e.g. 12.5 becomes "12.5".
        this.onlineBalance = jsonObj.optString("onlnbl");
        this.lastBalance = jsonObj.optString("lastbl");
        this.accountBranch = jsonObj.optString("acctbr");
        this.sleepFlag = jsonObj.optString("sleptg");
        this.accountNo = jsonObj.optString("acctno");
        this.dataItemType = jsonObj.optString("dtittp");
        this.passwordErrorCount = jsonObj.optString("pwerct");
        this.accountStatus = jsonObj.optString("acctst");
        this.csExt = jsonObj.optString("csextg");
        this.maturityDate = jsonObj.optString("matudt");
        this.documentNo = jsonObj.optString("dcmtno");
        this.documentType = jsonObj.optString("dcmttp");
        this.documentStatus = jsonObj.optString("dcmtst");
        this.currencyCode = jsonObj.optString("crcycd");
        this.accountType = jsonObj.optString("accttp");
        this.idNo = jsonObj.optString("idtfno");
        this.idType = jsonObj.optString("idtftp");
        this.dataItemCode = jsonObj.optString("dtitcd");
        this.customerType = jsonObj.optString("custtp");
        this.specialType = jsonObj.optString("spectp");
        this.termCode = jsonObj.optString("termcd");
        this.interestRate = jsonObj.optString("instrt");
        this.openDate = jsonObj.optString("opacdt");
        this.fundBalance = jsonObj.optString("fundbl");

    }

    /**
     * Returns the text read from "onlnbl", or an empty string when that key was absent.
     */
    public String getOnlineBalance() {
        return onlineBalance;
    }

    /**
     * Returns the raw status code text; compare it as a string against the codes listed on the
     * field.
     */
    public String getAccountStatus() {
        return accountStatus;
    }

    public String getDocumentStatus() {
        return documentStatus;
    }

    public String getIdNo() {
        return idNo;
    }
}
