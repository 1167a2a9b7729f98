/*
 * Turns each element of the "List" array into a CityArea, exposed through getList.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solmezo.ebank.model.CityArea;

public class ItemListResponse extends BaseResponse2 {

	private  ArrayList list=new ArrayList();
	public  ArrayList getList() {
		return list;
	}

	
		
	@Override
	public void parseJson(JSONObject json) {
			JSONArray array =null;
			// Errors are caught here rather than in onResponse. A missing List or a bad element is
			// printed, and any items added before it stay in the list.
			try {
				array = json.getJSONArray("List");
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = (JSONObject) array.get(i);
						CityArea card=new CityArea();
						card.fromJson(obj);
						list.add(card);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
				
		
		}

}
