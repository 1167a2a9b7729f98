/*
 * Carries a credit card's limit and repayment figures, read by fromJson from upper-case keys, with
 * amounts and dates kept as unparsed strings.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class CreditLimit extends BaseModel {




    public CreditLimit() {
    }

    /**
     * Each field becomes null when its key is missing, so callers must null-check before
     * formatting or parsing an amount. Field names do not always echo the keys; for example,
     * AVLIMT feeds avlLimit.
     */
    public void fromJson(JSONObject jsonobj) {
        this.creditLimit = jsonobj.optString("CREDIT_LIMIT", null);
        this.avlLimit = jsonobj.optString("AVLIMT", null);
        this.ageAmount = jsonobj.optString("AGE_AMT", null);
        this.caLimitAvb = jsonobj.optString("CALIMITAVB", null);
        this.paymtClrd = jsonobj.optString("PAYMT_CLRD", null);

        this.minAmount = jsonobj.optString("MIN_AMT", null);
        this.dueDate = jsonobj.optString("DUE_DATE", null);
        this.lastPayAmount = jsonobj.optString("LAST_PAY_AMT", null);

        this.lastPayDay = jsonobj.optString("LAST_PAY_DAY", null);
        this.closeBalance = jsonobj.optString("CLOSE_BAL", null);
        this.balFlag = jsonobj.optString("BAL_FLAG", null);

    }


    public String creditLimit;

    public String avlLimit;

    public String ageAmount;

    public String caLimitAvb;

    public String paymtClrd;

    public String minAmount;

    public String dueDate;

    public String lastPayAmount;

    public String lastPayDay;

    public String closeBalance;

    public String balFlag;




}
