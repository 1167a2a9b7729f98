/*
 * Holds an enterprise account signing record parsed from JSON. fromJson copies ten short lowercase
 * keys into string fields and sets null for any absent key.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class EnterpriseAccount extends BaseModel {

    public String accountNo;
    public String effectiveDate; // 账户开户日期
    public String expireDate; // 账户失效日期
    public String status; // 签约状态
    public String regDate; // 签约生效日期
    public String cancelDate; // 取消签约日期
    public String reservedField; // 保留字段
    public String reservedField1; // 保留字段1
    /**
     * Both limits stay as text, so comparing them with amounts means parsing them first.
     */
    public String depositLimit; // 企业存款限额
    public String withdrawLimit; // 企业消费限额

    @Override
    public void fromJson(JSONObject jsonObj) {

        // The link between server keys and fields exists only in these assignments. A changed
        // server key has to be updated here, and the field names do not depend on it.
        accountNo = jsonObj.optString("qyzh", null);
        effectiveDate = jsonObj.optString("qysxrq", null);
        expireDate = jsonObj.optString("qyzzrq", null);
        status = jsonObj.optString("qyzt", null);
        regDate = jsonObj.optString("qydjrq", null);
        cancelDate = jsonObj.optString("qycxrq", null);
        reservedField = jsonObj.optString("ylzd", null);
        reservedField1 = jsonObj.optString("ylzd1", null);
        depositLimit = jsonObj.optString("qydbxe", null);
        withdrawLimit = jsonObj.optString("qydrxe", null);

    }
}
