/*
 * Holds one transaction record read from JSON. fromJson copies sixteen short lowercase keys into
 * string fields and sets null for any absent one.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class TransactionRecord extends BaseModel {

    public String customerNo;
    public String savingsSerialNo;
    /**
     * transactionDate and transactionDay come from different keys, zwrq and jyrq, and are stored
     * independently.
     */
    public String transactionDate;
    public String transactionType;
    public String transactionAmount;
    public String balanceAfter;
    public String operatorId;
    public String terminalNo;
    public String cashSerialNo;
    public String depositCertificate;
    public String depositTime;
    public String proof;
    public String sendTime;
    public String customerBalance;
    public String transactionDay;
    public String pieceNo;
    
    /**
     * enabled is a Boolean object that fromJson never sets, so it is null rather than false until
     * other code assigns it. Unboxing it while it is null throws NullPointerException.
     */
    public Boolean enabled;

    @Override
    public void fromJson(JSONObject jsonObj) {

        customerNo = jsonObj.optString("xtkh", null);
        savingsSerialNo = jsonObj.optString("zhqzlsh", null);
        transactionDate = jsonObj.optString("zwrq", null);
        transactionType = jsonObj.optString("jylx", null);
        transactionAmount = jsonObj.optString("jyje", null);
        balanceAfter = jsonObj.optString("jyhkpye", null);
        operatorId = jsonObj.optString("gyh", null);
        terminalNo = jsonObj.optString("zdjbh", null);
        cashSerialNo = jsonObj.optString("cklsh", null);
        depositCertificate = jsonObj.optString("rkzm", null);
        depositTime = jsonObj.optString("rksj", null);
        proof = jsonObj.optString("zm", null);
        sendTime = jsonObj.optString("sfsj", null);
        customerBalance = jsonObj.optString("xtkye", null);
        transactionDay = jsonObj.optString("jyrq", null);
        // pieceNo reads cph, the same key the customer model maps to plateNo.
        pieceNo=jsonObj.optString("cph", null);

    }
}
