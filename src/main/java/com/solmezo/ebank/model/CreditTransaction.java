/*
 * Holds one card transaction line, with its dates, time, type, description, return indicator and
 * amounts all kept as text.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class CreditTransaction extends BaseModel {




    public String tranNo;

    public String amount;

    public String amountFl;

    public String valDate;

    public String purDate;

    public String purTime;

    public String desLine1;


    public String tranType;

    public String counts;


    public String rtnInd;

    /**
     * Every key defaults to null. The order of the reads carries no meaning, since each field is
     * set from its own key alone, and COUNTS is copied per record like the rest.
     */
    public void fromJson(JSONObject jsonobj) {
        this.counts = jsonobj.optString("COUNTS", null);
        this.rtnInd = jsonobj.optString("RTN_IND", null);
        this.valDate = jsonobj.optString("VAL_DATE", null);
        this.purDate = jsonobj.optString("PUR_DATE", null);
        this.purTime = jsonobj.optString("PUR_TIME", null);
        this.tranNo = jsonobj.optString("TRANNO", null);
        this.tranType = jsonobj.optString("TRANTYPE", null);
        this.amount = jsonobj.optString("AMOUNT", null);
        this.desLine1 = jsonobj.optString("DESLINE1", null);
        this.amountFl = jsonobj.optString("AMOUNT_FL", null);
    }


}
