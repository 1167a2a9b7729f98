/*
 * A model whose parseJson ignores its argument, so parsing any JSON object leaves it unchanged.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

/**
 * 空对象
 */
public class EmptyBean extends BaseModel {



    @Override
    public void parseJson(JSONObject jsonObj) {

    }
}
