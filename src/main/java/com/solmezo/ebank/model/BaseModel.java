package com.solmezo.ebank.model;

import org.json.JSONObject;

/**
 * Common supertype. Each model overrides the parse method it uses, fromJson or parseJson.
 */
public abstract class BaseModel {

	public void fromJson(JSONObject json) throws Exception {
	}

	public void parseJson(JSONObject json) throws Exception {
	}
}
