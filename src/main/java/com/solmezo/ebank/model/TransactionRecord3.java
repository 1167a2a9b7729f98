/*
 * Holds one account transaction line with flags, amounts, balance, card, terminal and branch
 * codes, all stored as the strings sent. fromJson reads upper-case keys into the fields, several
 * of which are declared after the method.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class TransactionRecord3 extends BaseModel {

    public String ctFlag;


    public String tranType;


    public String trnCard;


    public String hsTrnn;

    public String authCode;

    public String termId;

    public String txnBrno;
	
	

    public TransactionRecord3() {
        super();
    }


    /**
     * Each key defaults to null, so any field whose key is missing ends as null. The similar pairs
     * CRFLAG/CTFLAG and BILL_AMS/BILL_AMT map to separate fields and must be kept apart.
     */
    public void fromJson(JSONObject jsonobj) {
        this.acqCode = jsonobj.optString("ACQCODE", null);
        this.hsReld = jsonobj.optString("HS_RELD", null);
        this.desLine1 = jsonobj.optString("DESLINE1", null);

        this.currBal = jsonobj.optString("CURR_BAL", null);
        this.billAms = jsonobj.optString("BILL_AMS", null);
        this.reserved = jsonobj.optString("RESERVED", null);
        this.note = jsonobj.optString("NOTE", null);
        this.curNum = jsonobj.optString("CUR_NUM", null);
        this.txnEmpl = jsonobj.optString("TXN_EMPL", null);
        this.authCode = jsonobj.optString("AUTHCODE", null);
        this.hsInpd = jsonobj.optString("HS_INPD", null);
        this.tranType = jsonobj.optString("TRANTYPE", null);
        this.txnBrno = jsonobj.optString("TXN_BRNO", null);
        this.termId = jsonobj.optString("TERMID", null);
        this.trnCard = jsonobj.optString("TRN_CARD", null);
        this.hsVald = jsonobj.optString("HS_VALD", null);

        this.crFlag = jsonobj.optString("CRFLAG", null);
        this.ctFlag = jsonobj.optString("CTFLAG", null);
        this.hsInpt = jsonobj.optString("HS_INPT", null);
        // oRFlag is filled from O_R_FLAG. The field name drops the underscores, so a search by the
        // key's text will not find the field.
        this.oRFlag = jsonobj.optString("O_R_FLAG", null);
        this.hsTrnn = jsonobj.optString("HS_TRNN", null);
        this.billAmt = jsonobj.optString("BILL_AMT", null);


    }


    public String acqCode;

    public String hsReld;

    public String desLine1;


    public String currBal;

    public String billAms;

    public String reserved;

    public String note;

    public String curNum;

    public String txnEmpl;

    public String hsInpd;

    public String hsVald;

    public String crFlag;

    public String hsInpt;

    public String oRFlag;

    public String billAmt;


}
