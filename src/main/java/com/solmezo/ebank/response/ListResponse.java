/*
 * Order-status list reply. The top-level object fills summary, ListNum is kept as a string, and
 * each List element becomes an OrderStatusInfo.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.OrderStatusInfo;

public class ListResponse extends BaseResponse {
	public ArrayList list = new ArrayList();
	public String listNum;
	public OrderStatusInfo summary=new OrderStatusInfo();


	@Override
	public void parse(JSONObject json) throws JSONException {
		this.summary.fromJson(json);
		
		// getString and getJSONArray throw when ListNum or List is missing, but summary has
		// already been filled by then.
		this.listNum = json.getString("ListNum");
		
		JSONArray array = json.getJSONArray("List");
		if (array != null) {
			//遍历数组让所有数据再封装新的对象
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = (JSONObject) array.get(i);
				OrderStatusInfo card = new OrderStatusInfo();

				card.fromJson(obj);
				list.add(card);
			}
		
			
		}
	}
	
}
