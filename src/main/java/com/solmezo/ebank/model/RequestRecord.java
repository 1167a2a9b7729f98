/*
 * Holds a request's id, date and content, each read by fromJson from an upper-case key and left
 * null when absent.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class RequestRecord extends BaseModel {

    public RequestRecord() {
    }

    public void fromJson(JSONObject jsonobj) {
        reqId = jsonobj.optString("REQ_ID", null);
        reqDt = jsonobj.optString("REQ_DT", null);
        reqContent = jsonobj.optString("REQ_CONTENT", null);
    }

    public String reqId;
    public String reqDt;
    public String reqContent;


}
