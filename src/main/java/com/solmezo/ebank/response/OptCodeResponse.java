/*
 * Reads optCode and STATUS from a BaseResponse2 body into private fields, each null when absent.
 */
package com.solmezo.ebank.response;

import android.util.Log;

import org.json.JSONObject;

public class OptCodeResponse extends BaseResponse2 {
    private String optCode;
    private String status;
    
    
    @Override
    public void parseJson(JSONObject json) {
        // Logs the whole body at info level under the "mobileapp" tag.
        Log.i("mobileapp","----re-"+json.toString());
        optCode = json.optString("optCode",null);
        status = json.optString("STATUS",null);
    }

}
