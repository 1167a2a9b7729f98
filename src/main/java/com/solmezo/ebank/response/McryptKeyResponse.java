/*
 * Keeps mcrypt_key from the body. The value stays "" if parse never runs and becomes null if the
 * key is absent.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class McryptKeyResponse extends BaseResponse {
    public String mcryptKey = "";

    @Override
    public void parse(JSONObject json) {
        mcryptKey = json.optString("mcrypt_key", null);
    }
}
