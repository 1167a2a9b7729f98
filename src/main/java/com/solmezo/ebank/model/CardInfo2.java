/*
 * A flatter card record filled by fromJson; unlike BankCard, it keeps cardId as an int and derives
 * no masked values.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class CardInfo2 extends BaseModel {
    public CardInfo2() {
        super();
    }


    public String cardNo;
    public String bankNo;
    public String cardType;
    public int cardId;

    public String bankName;

    public String mobileNo;

    public String prodName;

    public String state;

    public String mark;

    public String desc;


    public void fromJson(JSONObject jsonobj) {
        this.cardNo = jsonobj.optString("cardNo");
        this.cardType = jsonobj.optString("cardType");
        // optInt gives 0 when cardId is absent or not numeric, and it converts a numeric string
        // such as "42" to 42. The string fields get "" when their keys are absent.
        this.cardId = jsonobj.optInt("cardId");
        this.bankNo = jsonobj.optString("bankNo");
        this.bankName = jsonobj.optString("bankName");
        this.mobileNo = jsonobj.optString("mobielNo");
        this.prodName = jsonobj.optString("prodName");
        this.state = jsonobj.optString("state");
        this.mark = jsonobj.optString("mark");
        this.desc = jsonobj.optString("desc");
    }

}
