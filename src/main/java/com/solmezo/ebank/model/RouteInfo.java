/*
 * Describes one route with an id, name, description and showAccount value, all strings that
 * fromJson sets to null when their keys are missing. showAccount is kept as text, not as a
 * boolean.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class RouteInfo extends BaseModel {


    public String showAccount;

    public String routeDescription;


    public String routeName;

    public String routeId;


    public RouteInfo() {
    }

    public void fromJson(JSONObject jsonobj) {
        routeId = jsonobj.optString("routeId", null);
        routeName = jsonobj.optString("routeName", null);
        routeDescription = jsonobj.optString("routeDescription", null);
        showAccount = jsonobj.optString("showAccount", null);
    }

}
