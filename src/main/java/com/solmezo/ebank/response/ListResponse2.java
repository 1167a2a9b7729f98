/*
 * Fills a PaymentResult header from top-level RESPMSG and SEQNO, then appends one PaymentResult
 * per List element to items, alongside StuCode and PageSize strings.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import com.solmezo.ebank.model.PaymentResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListResponse2 extends BaseResponse {
	public String stuCode;
	public String pageSize;
	/**
	 * Created once and updated in place, so a second parse overwrites these header fields while
	 * items keeps growing.
	 */
	public PaymentResult header = new PaymentResult();
	public ArrayList items = new ArrayList();
	
	public void parse(JSONObject body) throws JSONException {
		stuCode = body.optString("StuCode", null);
		pageSize = body.optString("PageSize", null);
		
		header.responseMessage = body.optString("RESPMSG", null);
		header.seqNo = body.optString("SEQNO", null);

		JSONArray jsonArray = body.getJSONArray("List");
		if(jsonArray == null) return;
		for(int i=0; i<jsonArray.length(); i++) {
			JSONObject child = (JSONObject) jsonArray.get(i);
			PaymentResult item = new PaymentResult();
			item.parseJson(child);
			items.add(item);
		}
	}
}
