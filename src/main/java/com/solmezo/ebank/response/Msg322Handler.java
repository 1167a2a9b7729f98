/*
 * Fills an InvestRecord2 from the reply. A null object leaves detail as newly constructed.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

import com.solmezo.ebank.model.InvestRecord2;

public class Msg322Handler extends BaseResponse2 {

	public InvestRecord2 detail = new InvestRecord2();

	@Override
	public void parseJson(JSONObject resp) {
		if (resp != null) {
			detail.fromJson(resp);
		}
	}

}
