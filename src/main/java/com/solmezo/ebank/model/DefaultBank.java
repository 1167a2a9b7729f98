/*
 * Holds only a preset bankName. BaseModel's empty fromJson is inherited, so parsing leaves that
 * value unchanged.
 */
package com.solmezo.ebank.model;

public class DefaultBank extends BaseModel{
    public DefaultBank() {
        super();
    }


    public String bankName = "示例金融东区网点";


}
