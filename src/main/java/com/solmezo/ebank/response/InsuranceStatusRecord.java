/*
 * Copies six keys of one JSON entry into public strings, empty when a key is absent, and keeps a
 * final reference to the Msg92041Handler given to its constructor.
 */
package com.solmezo.ebank.response;

import com.solmezo.ebank.model.BaseModel;

import org.json.JSONObject;

public class InsuranceStatusRecord extends BaseModel {
	public String name;
	public String insuStatus;
	public String idNo;
	public String frozenStatus;
	public String insuType;
	public String insuredDate;
	
	final Msg92041Handler parent;
	public InsuranceStatusRecord(Msg92041Handler parent) {
		this.parent = parent;
	}

	@Override
	public void parseJson(JSONObject body) {
		name = body.optString("Name", "");
		// Field names differ from the keys, so insuStatus comes from InsuStatue and frozenStatus
		// from ForzenStat.
		insuStatus = body.optString("InsuStatue", "");
		idNo = body.optString("IdNo", "");
		frozenStatus = body.optString("ForzenStat", "");
		insuType = body.optString("InsuType", "");
		insuredDate = body.optString("InsuDate", "");
	}
}
