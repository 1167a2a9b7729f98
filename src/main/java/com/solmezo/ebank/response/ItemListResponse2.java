/*
 * Converts each element of the reply's List array into a BusinessInfo, kept in a private list that
 * getItems returns.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import com.solmezo.ebank.model.BusinessInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemListResponse2 extends BaseResponse2 {

	private ArrayList items = new ArrayList(); 
	
	@Override
	public void parseJson(JSONObject body) {
		try {
			JSONArray list = body.getJSONArray("List");
			if(list == null) {
				return;
			}
			
			for (int i = 0; i < list.length(); i++) {
				JSONObject child = (JSONObject) list.get(i);
				BusinessInfo item = new BusinessInfo();
				item.parseJson(child);
				items.add(item);	
			} 
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @return the items
	 */
	public ArrayList getItems() {
		return items;
	}
	
}
