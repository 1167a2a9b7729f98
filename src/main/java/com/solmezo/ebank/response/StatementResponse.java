/*
 * Hands the whole BaseResponse2 body to the ViolationDetail held in statement, which reads its own
 * fields and may throw JSONException.
 */
package com.solmezo.ebank.response;

import com.solmezo.ebank.model.ViolationDetail;

import org.json.JSONException;
import org.json.JSONObject;

public class StatementResponse extends BaseResponse2 {
    public ViolationDetail statement = new ViolationDetail();

    @Override
    public void parseJson(JSONObject json) throws JSONException {
        statement.parseJson(json);
    }

}
