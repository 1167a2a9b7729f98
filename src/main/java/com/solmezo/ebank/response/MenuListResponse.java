/*
 * Reads the finance and life menu versions, then turns each MENU_LIST element into a MenuItem
 * appended to menus.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.MenuItem;

public class MenuListResponse extends BaseResponse {

	public String financeMenuVersion;
	public String lifeMenuVersion;

	public ArrayList menus = new ArrayList();

	@Override
	public void parse(JSONObject json) throws JSONException {
		// Either version stays null when its key is missing.
		this.financeMenuVersion = json.optString("FINANCE_MENU_VERSION", null);
		this.lifeMenuVersion = json.optString("LIFE_MENU_VERSION", null);

		// A missing MENU_LIST yields null here and leaves menus empty rather than failing the
		// parse.
		JSONArray array = json.optJSONArray("MENU_LIST");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject child = (JSONObject) array.get(i);
				MenuItem d = new MenuItem();
				d.fromJson(child);
				menus.add(d);
			}
		}
	}
}
