/*
 * Describes one investment project as strings: its amounts, limits, rate, term, dates, state and
 * risk level. fromJson copies each value from a JSON record, and InvestProjectPage builds one of
 * these objects for each list element it parses.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class InvestProject extends BaseModel {



    public String projNo;
    public String projName;
    public String description;
    public String financeAmount;
    public String unitInvestmentQuota;
    public String unitIncrementAmount;
    public String unitInvestmentMin;
    public String maxPersonalAmount;


    /**
     * investableAmount and realInvestedAmount are stored as separate figures exactly as sent;
     * nothing here keeps them consistent with financeAmount.
     */
    public String investableAmount;

    public String realInvestedAmount;

    public String billAccBank;
    public String billAccBankNo;

    public String interestRate;
    public String investmentDuration;
    public String noviceFlag;
    public String features;


    public String paymentMethod;

    public String moneyPurpose;


    public String collectStartTime;
    public String collectDeadlineDate;
    public String paymentDeadlineDate;

    public String projState;

    public String projStateName;


    public String riskLevel;

    public String borrDate;
    public String dueDate;



    public InvestProject() {
    }

    /**
     * Every key defaults to null, so a partial record yields a partly null project rather than an
     * error. Callers must check a value before using any amount.
     */
    public void fromJson(JSONObject jsonobj) {
        this.projNo = jsonobj.optString("projNo", null);
        this.projName = jsonobj.optString("projName", null);
        this.description = jsonobj.optString("description", null);
        this.financeAmount = jsonobj.optString("financeAmount", null);
        this.unitInvestmentQuota = jsonobj.optString("unitInvestmentQuota", null);
        this.unitIncrementAmount = jsonobj.optString("unitIncrementAmount", null);

        this.unitInvestmentMin = jsonobj.optString("unitInvestmentMin", null);
        // maxPersonalAmount is filled from a key whose name differs from the field, so renaming
        // either side breaks the link without any error.
        this.maxPersonalAmount = jsonobj.optString("gryjje", null);


        this.investableAmount = jsonobj.optString("investableAmount", null);

        this.realInvestedAmount = jsonobj.optString("realInvestedAmount", null);

        this.billAccBank = jsonobj.optString("billAccBank", null);
        this.billAccBankNo = jsonobj.optString("billAccBankNo", null);
        this.interestRate = jsonobj.optString("interestRate", null);

        this.investmentDuration = jsonobj.optString("investmentDuration", null);
        this.noviceFlag = jsonobj.optString("noviceFlag", null);
        // This key is capitalized, unlike its neighbours. The lookup is case-sensitive, so
        // "features" would not match.
        this.features = jsonobj.optString("Features", null);

        this.paymentMethod = jsonobj.optString("paymentMethod", null);
        this.moneyPurpose = jsonobj.optString("moneyPurpose", null);
        this.collectStartTime = jsonobj.optString("collectStartTime", null);
        this.collectDeadlineDate = jsonobj.optString("collectDeadlineDate", null);
        this.paymentDeadlineDate = jsonobj.optString("paymentDeadlineDate", null);

        this.projState = jsonobj.optString("projState", null);
        this.projStateName = jsonobj.optString("projStateName", null);
        this.riskLevel = jsonobj.optString("riskLevel", null);

        this.borrDate = jsonobj.optString("borrDate", null);
        this.dueDate = jsonobj.optString("dueDate", null);

    }

}
