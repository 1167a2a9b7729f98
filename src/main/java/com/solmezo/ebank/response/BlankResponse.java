/*
 * A BaseResponse2 reply whose parseJson ignores the body entirely.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class BlankResponse extends BaseResponse2 {

    @Override
    public void parseJson(JSONObject json) {
    }

}
