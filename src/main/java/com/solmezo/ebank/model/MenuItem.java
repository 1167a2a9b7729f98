/*
 * Holds one menu node parsed from JSON with upper-case keys, including its parent id and inner
 * order. toString renders all nine fields as text separated by slashes.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class MenuItem extends BaseModel {
	
	public String menuDesc;
	public String menuUrl;
	public String menuVersion;
	public String menuFlag;
	public String menuParentId;
	public String menuId;
	public String innerOrder;
	public String menuName;
	public String menuImg;
	
	@Override
	public void fromJson(JSONObject jsonObj) {
		menuDesc = jsonObj.optString("MENU_DESC", null);
		menuUrl = jsonObj.optString("MENU_URL", null);
		menuVersion = jsonObj.optString("MENU_VERSION", null);
		menuFlag = jsonObj.optString("MENU_FLAG", null);
		menuParentId = jsonObj.optString("MENU_PAR_ID", null);
		menuId = jsonObj.optString("MENU_ID", null);
		innerOrder = jsonObj.optString("INNER_ORD", null);
		menuName = jsonObj.optString("MENU_NAME", null);
		menuImg = jsonObj.optString("MENU_IMG", null);
	}

	@Override
	public String toString() {
		// Fields are joined with "/" in declaration order. A null field appears as the word null,
		// so an entry without MENU_IMG ends in "/null".
		String objStr = menuDesc + "/" + menuUrl + "/" + menuVersion + "/"
				+ menuFlag + "/" + menuParentId + "/" + menuId + "/"
				+ innerOrder + "/" + menuName + "/" + menuImg;
		return objStr;
	}
}
