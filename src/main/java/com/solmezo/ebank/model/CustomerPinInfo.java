/*
 * Holds a customer's trading-password record, read by parseJson from a JSON object that mixes
 * upper-case, camel-case and capitalised keys.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class CustomerPinInfo extends BaseModel {

    /**
     * 是否已设置交易密码，0：未设置，1：已设置
     */
    public String isSetPin;
    /**
     * E账户ID
     */
    public String eAccountId;
    /**
     * 客户名称
     */
    public String customerName;
    /**
     * 记录序号
     */
    public String seqNo;
    /**
     * 交易渠道代码
     */
    public String channelId;
    /**
     * 客户号
     */
    public String customerId;
    /**
     * 密钥
     */
    public String pin;
    /**
     * 手机号码
     */
    public String customerMobile;
    /**
     * 服务代码
     */
    public String serviceId;
    /**
     * 产品代码
     */
    public String productId;

    @Override
    public void parseJson(JSONObject jsonObj) {
        // Keys are case-sensitive, so "ISSETPIN", "EACCOUNT_ID", "SEQNO", "ChannelId", "ServiceId"
        // and "ProductId" must be spelled exactly this way; a miss leaves the field null, and
        // isSetPin is kept as text, not a boolean.
        this.isSetPin = jsonObj.optString("ISSETPIN", null);
        this.eAccountId = jsonObj.optString("EACCOUNT_ID", null);
        this.customerName = jsonObj.optString("customerName", null);
        this.seqNo = jsonObj.optString("SEQNO", null);
        this.channelId = jsonObj.optString("ChannelId", null);
        this.customerId = jsonObj.optString("customerId", null);
        this.pin = jsonObj.optString("pin", null);
        this.customerMobile = jsonObj.optString("customerMobile", null);
        this.serviceId = jsonObj.optString("ServiceId", null);
        this.productId = jsonObj.optString("ProductId", null);
    }
}
