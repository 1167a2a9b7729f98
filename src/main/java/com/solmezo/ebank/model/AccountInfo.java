/*
 * Holds one account's details as strings, filled from a JSON object by fromJson without parsing or
 * checking any value.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class AccountInfo extends BaseModel {



    public String cardName;

    public String regTime;

    public String accNo;

    public String cardType;

    public String phone;

    public String balance;
    public String bankName;
    public String tmAccNo;

    public  String accountLevel;


    public AccountInfo() {
        super();
    }

    /**
     * Every key is read with a null default, so a key absent from the object leaves its field null
     * rather than empty. Keys mix upper-case ACCOUNT_LEVEL and TMaccNo with camelCase ones, and
     * each must match the sender exactly.
     */
    public void fromJson(JSONObject jsonobj) {
        this.accountLevel = jsonobj.optString("ACCOUNT_LEVEL",null);
        this.accNo = jsonobj.optString("accNo",  null);
        this.cardType = jsonobj.optString( "cardType", null);
        this.bankName = jsonobj.optString( "bankName", null);
        this.balance = jsonobj.optString("balance", null);
        this.regTime = jsonobj.optString("regTime",null);
        this.phone = jsonobj.optString("phone", null);

        this.cardName =jsonobj.optString("cardName", null );
        this.tmAccNo = jsonobj.optString("TMaccNo", null );

    }
}
