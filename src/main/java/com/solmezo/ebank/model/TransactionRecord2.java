/*
 * Holds one transaction's user, serial, branch, codes, amount, direction, date and balance, read
 * from short JSON keys by parseJson.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

/**
 * 交易明细
 */
public class TransactionRecord2 extends BaseModel {

    /**
     * 交易用户
     */
    public String transUser;

    /**
     * 交易流水号
     */
    public String transSeq;

    /**
     * 交易机构号
     */
    public String transBranch;

    /**
     * 摘要代码
     */
    public String summaryCode;

    /**
     * 交易代号
     */
    public String transType;

    /**
     * 交易金额
     */
    public String transAmount;

    /**
     * 金额方向
     */
    public String amountCode;

    /**
     * 交易日期
     */
    public String transDate;

    /**
     * 交易余额
     */
    public String transBalance;

    /**
     * 摘要
     */
    public String smCode;

    @Override
    public void parseJson(JSONObject jsonObj) {
        // Every field is null when its key is missing; amount and balance stay text, e.g. 200.5
        // becomes "200.5", and the direction is kept in amountCode, apart from transAmount.
        this.transUser = jsonObj.optString("tranus", null);
        this.transSeq = jsonObj.optString("transq", null);
        this.transBranch = jsonObj.optString("tranbr", null);
        this.summaryCode = jsonObj.optString("smrycd", null);
        this.transType = jsonObj.optString("trantp", null);
        this.transAmount = jsonObj.optString("tranam", null);
        this.amountCode = jsonObj.optString("amntcd", null);
        this.transDate = jsonObj.optString("trandt", null);
        this.transBalance = jsonObj.optString("tranbl", null);
        this.smCode = jsonObj.optString("smcode", null);
    }
}
