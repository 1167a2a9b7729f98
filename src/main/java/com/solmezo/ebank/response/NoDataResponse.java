/*
 * Reply with no body fields; only the header's status, message and cmd are kept.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class NoDataResponse extends BaseResponse2 {
    @Override
    public void parseJson(JSONObject json) {
    }

}
