/*
 * Another BaseResponse whose parse reads nothing beyond the status fields.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

public class EmptyCxResponse2 extends BaseResponse {

    @Override
    public void parse(JSONObject json) {
        
    }

}
