/*
 * Holds a fund account's balances, income figures, ranking and identifiers as strings read from
 * upper-case and mixed-case keys.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class FundAccount extends BaseModel {


    public FundAccount() {
        super();
    }

    /**
     * Every read uses a null default, so a missing key overwrites even the "0.00" initial values
     * below. For JSON lacking AVAIL_BAL, availBal ends as null, not "0.00". Those initial values
     * therefore hold only for instances that were never parsed.
     */
    public void fromJson(JSONObject jsonobj) {
        seqNo = jsonobj.optString("SEQNO", null);
        currBal = jsonobj.optString("CURR_BAL", null);
        name = jsonobj.optString("NAME", null);
        lastIntRate = jsonobj.optString("LAST_INTRATE", null);
        availBal = jsonobj.optString("AVAIL_BAL", null);
        income7 = jsonobj.optString("INCOME7", null);
        rankNo = jsonobj.optString("RANKNO", null);
        status = jsonobj.optString("STATUS", null);
        lastIncome = jsonobj.optString("LAST_INCOME", null);
        income = jsonobj.optString("INCOME", null);
        investorQty = jsonobj.optString("INVESTOR_QTY", null);
        productId = jsonobj.optString("ProductId", null);
        channelId = jsonobj.optString("ChannelId", null);
        reserve = jsonobj.optString("RESERVE", null);
        income30 = jsonobj.optString("INCOME30", null);
        cardNbr = jsonobj.optString("CARDNBR", null);
        serviceId = jsonobj.optString("ServiceId", null);
        lastRank = jsonobj.optString("LAST_RANK", null);
        lastExIncome = jsonobj.optString("LAST_EXINCOME", null);


    }

    public String seqNo;
    public String currBal;
    public String name;
    /**
     * Four fields start at "0.00", so an unparsed instance shows a zero figure for each of them.
     */
    public String lastIntRate = "0.00";

    public String availBal = "0.00";

    public String income7;
    public String rankNo;
    public String status;
    public String lastIncome = "0.00";
    public String income;
    public String investorQty;
    public String productId;
    public String channelId;
    public String reserve;
    public String income30;
    public String cardNbr;
    public String serviceId;
    public String lastRank;
    public String lastExIncome = "0.00";


}
