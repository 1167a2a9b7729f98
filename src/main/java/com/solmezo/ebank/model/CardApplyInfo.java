/*
 * Holds one card application record read from JSON, with a separate confirmed flag that parsing
 * does not set.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class CardApplyInfo extends BaseModel {

    public String cardNoTm;
    public String applyId;
    public String branchName;
    public String receiverName;
    public String insertTime;
    public String branchId;
    public String cardNo;

    /**
     * Starts false and is never assigned by parseJson, so re-parsing keeps its current value.
     */
    public boolean confirmed = false;

    @Override
    public void parseJson(JSONObject jsonObj) {
        // Missing keys leave fields null; "cardNoTM" is read into cardNoTm, and "cdtBranchId" and
        // "cdtBranchName" into the branch fields.
        this.cardNoTm = jsonObj.optString("cardNoTM", null);
        this.applyId = jsonObj.optString("id", null);
        this.branchName = jsonObj.optString("cdtBranchName", null);
        this.receiverName = jsonObj.optString("receiverName", null);
        this.insertTime = jsonObj.optString("insertTime", null);
        this.branchId = jsonObj.optString("cdtBranchId", null);
        this.cardNo = jsonObj.optString("cardNo", null);
    }
}
