/*
 * Collects the fields of a transaction reply: response and error codes and messages, sequence
 * numbers, customer and amount details, region codes, query fields and a time. fromJson maps each
 * field from its own key. The keys come in three styles, upper-case, lower-case and short
 * lower-case codes, and many field names differ from their keys.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class TransactionResponse extends BaseModel {

    public String respCode;

    public String respMsg;

    public String msg;

    public String status;

    public String rtnInd;

    public String custId;

    public String transCode;

    public String transName;

    public String payStatus;

    public String errorCode;

    public String errorMsg;

    public String bizSeqNo;

    public String icopSeqNo;

    public String thridSeqNo;

    public String tradeCustomerId;

    public String tradeAmount;

    public String checkInFlag;

    public String businessDesc;

    public String userName;

    public String userNameType;

    public String regionCode;

    public String parentRegionCode;

    public String queryPeriod;

    public String queryBalance;

    public String transTime;

    public String map;

    /**
     * fromJson does not set flag, so it keeps false, or whatever a caller assigned, across
     * parsing.
     */
    public boolean flag;


    public TransactionResponse() {
        super();
    }

    /**
     * All reads default to null. No key is required and no value is validated, so a reply missing
     * RESPCODE leaves respCode null rather than failing.
     */
    public void fromJson(JSONObject jsonobj) {
        this.respCode = jsonobj.optString("RESPCODE", null);
        this.respMsg = jsonobj.optString("RESPMSG", null);
        this.msg = jsonobj.optString("MSG", null);
        this.status = jsonobj.optString("STATUS", null);
        this.rtnInd = jsonobj.optString("RTN_IND", null);
        this.custId = jsonobj.optString("custid", null);
        this.transCode = jsonobj.optString("transcode", null);
        this.transName = jsonobj.optString("transname", null);
        this.payStatus = jsonobj.optString("paystatus", null);
        this.errorCode = jsonobj.optString("error_code", null);
        this.errorMsg = jsonobj.optString("error_msg", null);
        this.bizSeqNo = jsonobj.optString("bizseqno", null);
        this.icopSeqNo = jsonobj.optString("icop_seqno", null);
        this.thridSeqNo = jsonobj.optString("thrid_seqno", null);
        this.tradeCustomerId = jsonobj.optString("jykh", null);
        this.tradeAmount = jsonobj.optString("jyje", null);
        this.checkInFlag = jsonobj.optString("qdbz", null);

        this.businessDesc = jsonobj.optString("ywms", null);
        this.userName = jsonobj.optString("yhhm", null);
        this.userNameType = jsonobj.optString("yhhmlx", null);
        this.regionCode = jsonobj.optString("dqdm", null);
        this.parentRegionCode = jsonobj.optString("fjdqdm", null);
        this.queryPeriod = jsonobj.optString("cxjfny", null);
        this.queryBalance = jsonobj.optString("glcxjyjz", null);
        this.transTime = jsonobj.optString("transtime", null);
        // Map is read as a string. If it holds a nested object, optString returns that object's
        // JSON text rather than a parsed structure.
        this.map = jsonobj.optString("Map", null);


    }

}
