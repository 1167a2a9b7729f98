/*
 * Holds the four text fields of an update notice, each read by fromJson from its same-named key
 * and left null when that key is absent.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class AppUpdate extends BaseModel {




    public String needUp;
    public String type;

    public String desc;

    public String url;

    public AppUpdate() {
    }

    public void fromJson(JSONObject jsonobj) {
        desc = jsonobj.optString("desc", null);
        needUp = jsonobj.optString("needUp", null);
        type = jsonobj.optString("type", null);
        url = jsonobj.optString("url", null);


    }

}
