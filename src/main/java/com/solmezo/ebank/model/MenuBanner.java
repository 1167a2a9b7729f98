/*
 * Holds one banner menu entry read from JSON with upper-case keys. fromJson fills eight of its
 * nine string fields.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class MenuBanner extends BaseModel {

    public String menuDesc = "";
    public String menuUrl = "";
    /**
     * fromJson never reads menuVersion, so it keeps its empty-string default. The other defaults
     * are replaced, with null for any missing key.
     */
    public String menuVersion = "";
    public String menuName = "";
    public String menuId = "";
    public String img1 = "";
    public String img1Desc = "";
    public String img2 = "";
    public String img2Desc = "";

    @Override
    public void fromJson(JSONObject jsonObj) {
        menuDesc = jsonObj.optString("MENU_DESC", null);
        menuUrl = jsonObj.optString("MENU_URL", null);
        menuName = jsonObj.optString("MENU_NAME", null);
        menuId = jsonObj.optString("MENU_ID", null);
        img1 = jsonObj.optString("IMG1", null);
        img1Desc = jsonObj.optString("IMG1_DESC", null);
        img2 = jsonObj.optString("IMG2", null);
        img2Desc = jsonObj.optString("IMG2_DESC", null);
    }
}
