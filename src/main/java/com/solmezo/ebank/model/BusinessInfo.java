/*
 * Carries one business link record: parseJson fills eleven private fields from JSON, while token
 * and callback are set only through their setters. Getters and setters expose a subset of the
 * fields to callers.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class BusinessInfo extends BaseModel {

    /**
     * 业务关联数据
     */
    private String id;
    private String bizType;
    private String bizAccount;
    private String areaCode;
    private String areaName;
    private String additionalAreaCode;
    private String additionalAreaName;
    private String bizName;
    private String note;
    private String custName;
    private String token;
    private String channelFlag;
    /**
     * Never read from JSON, so parseJson leaves whatever setCallback stored.
     */
    private CityArea callback;

    public CityArea getCallback() {
        return callback;
    }

    public void setCallback(CityArea callback) {
        this.callback = callback;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Each key missing from the object leaves its field null; note, bizType and bizAccount may be
     * replaced by setters afterwards, and a later parseJson overwrites them again.
     */
    public void parseJson(JSONObject jsonObj) {
        this.id = jsonObj.optString("id", null);
        this.bizType = jsonObj.optString("bizType", null);
        this.bizAccount = jsonObj.optString("bizAccnt", null);//账户id
        this.areaCode = jsonObj.optString("areaCode", null);
        this.areaName = jsonObj.optString("areaName", null);
        // The keys are spelled "addtional…" and must match the JSON exactly, since lookups are
        // case- and spelling-sensitive.
        this.additionalAreaCode = jsonObj.optString("addtionalAreaCode", null);
        this.additionalAreaName = jsonObj.optString("addtionalAreaName", null);
        this.bizName = jsonObj.optString("bizName", null);
        this.note = jsonObj.optString("note", null);
        this.custName = jsonObj.optString("custName",null);
        this.channelFlag = jsonObj.optString("channelFlag",null);
    }

    public String getNote() {
        return note;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getId() {
        return id;
    }

    public void setBizAccount(String bizAccount) {
        this.bizAccount = bizAccount;
    }

    public String getBizType() {
        return bizType;
    }

    /**
     * token is set only here; parseJson does not touch it, so it survives re-parsing.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getBizAccount() {
        return bizAccount;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAdditionalAreaCode() {
        return additionalAreaCode;
    }

    public String getAdditionalAreaName() {
        return additionalAreaName;
    }

    public String getCustName() {
        return custName;
    }

    public String getToken() {
        return token;
    }
}
