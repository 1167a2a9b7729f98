/*
 * Models a bank card in two roles: fromJson fills a user's card from an account record, and
 * fromBankJson fills a bank directory entry from a different JSON shape. The two methods set
 * different fields and share only bankNo, bankName and shortBankName, so a card keeps whichever
 * values the last call wrote.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

import com.solmezo.ebank.util.MaskUtil;

public class BankCard extends BaseModel {








    public boolean selected;

    public String nickName;
    public String cardNo;
    public String accountName;

    public String cardType;
    public String lckType;
    public String cardId;
    public String bankNo;



    public String mobileNo;
    public String prodName;

    public String state;

    public String mark;

    public String desc;




    public String aqkStatus;





    public String regionCode;


    public  String orderKey;

    /**
     * These literal defaults last only until a parse runs, because both methods overwrite bankName
     * and shortBankName, with "" when the key is missing.
     */
    public String shortBankName="示例金融";

    public String binNo;






    public String encryptedCardNo;

    public String encryptedMobile;


    public String plainCardNo;


    public String bankName = "示例金融";

    public String unionNo;

    public String bankKey;


    public String   separator="#";

    public String receiverName;
    public String phone;

    public void fromJson(JSONObject jsonobj) {
        // optString without a default yields "" for an absent key, so these fields are never null
        // after fromJson, which lets UserInfo.findCard call cardNo.equals without a null check.
        this.cardNo = jsonobj.optString("cardNo");
        this.cardType = jsonobj.optString("cardType");
        this.cardId = jsonobj.optString("cardId");
        this.bankNo = jsonobj.optString("bankNo");
        this.bankName = jsonobj.optString("bankName");
        this.mobileNo = jsonobj.optString("mobileNo");

        this.prodName = jsonobj.optString("prodName");
        this.state = jsonobj.optString("state");
        this.mark = jsonobj.optString("mark");
        this.desc = jsonobj.optString("desc");

        this.nickName = jsonobj.optString("nickName", null);
        // The masked forms are derived from cardNo and mobileNo, so these lines must stay after
        // those two fields are read. plainCardNo keeps the unmasked number alongside them.
        this.encryptedCardNo = MaskUtil.maskCardNo(this.cardNo);
        this.encryptedMobile = MaskUtil.maskMobile(this.mobileNo);
        this.plainCardNo = this.cardNo;
        this.accountName = jsonobj.optString("accountName",null);
        this.shortBankName = this.bankName;


        this.aqkStatus = jsonobj.optString("AQK_status", null);
        this.lckType=jsonobj.optString("lckType","");

        this.receiverName=jsonobj.optString("receiverName","");
        this.phone=jsonobj.optString("phone","");
    }





    public void fromBankJson(JSONObject jsonobj) {
        // Every key defaults to "", so no field is null afterwards and toLowerCase cannot fail.
        // bankKey is stored lower-cased, so "ABC" becomes "abc".
        this.bankKey = jsonobj.optString("bankKey", "").toLowerCase();
        this.regionCode = jsonobj.optString("regionCode", "");
        this.bankNo = jsonobj.optString("bankNo", "");

        this.unionNo = jsonobj.optString("unionNo", "");
        this.orderKey = jsonobj.optString("orderKey", "");
        this.shortBankName = jsonobj.optString("shortName", "");

        this.bankName = jsonobj.optString("bankName", "");
        this.binNo = jsonobj.optString("binNo", "");
    }
}
