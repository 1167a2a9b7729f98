/*
 * Holds one credit card statement's dates and amounts as strings taken from upper-case keys.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class CreditStatement extends BaseModel {

    public CreditStatement() {
    }

    /**
     * Absent keys leave their fields null. No amount is parsed, so a value like "1,200.00" passes
     * through unchanged, and any numeric checks fall to the caller.
     */
    public void fromJson(JSONObject jsonobj) {
        this.stmtDate = jsonobj.optString("STMTDATE", null);
        this.dueDate = jsonobj.optString("DUE_DATE", null);
        this.openAmount = jsonobj.optString("OPENAMT", null);

        this.stmtAmount = jsonobj.optString("STMTAMT", null);
        this.stAmount = jsonobj.optString("ST_AMOUNT", null);
        this.minPay = jsonobj.optString("MINPAY", null);

        this.payed = jsonobj.optString("PAYED", null);
        this.creditInst = jsonobj.optString("CREDITINST", null);
        this.adjustment = jsonobj.optString("ADJUSTMENT", null);

    }

    public String stmtDate;
    public String dueDate;
    public String openAmount;

    public String stmtAmount;

    public String stAmount;

    public String minPay;

    public String payed;

    public String creditInst;
    public String adjustment;


}
