/*
 * Reads a menu version, then turns each BANNER_MENU_LIST element into a MenuBanner appended to
 * bannerMenus.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.MenuBanner;

public class BannerMenuResponse extends BaseResponse {

	public String menuVersion;
	public ArrayList bannerMenus = new ArrayList();

	@Override
	public void parse(JSONObject json) throws JSONException {
		this.menuVersion = json.optString("MENU_VERSION", null);

		// optJSONArray yields null for a missing list, so the loop is skipped and bannerMenus
		// stays empty.
		JSONArray array = json.optJSONArray("BANNER_MENU_LIST");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject child = (JSONObject) array.get(i);
				MenuBanner d = new MenuBanner();
				d.fromJson(child);
				bannerMenus.add(d);
			}
		}
	}
}
