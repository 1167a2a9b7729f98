/*
 * Reads a points summary from a JSON object into six String fields; absent keys leave null, and
 * counts stay as text for callers to convert.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class PointsRecord extends BaseModel {
	public String name;
	public String points;
	public String pointsClaimed;
	public String newPoints;
	public String pointsAdjusted;
	public String pointsBalance;

	public void parse(JSONObject json) {
		this.name = json.optString("NAME", null);
		this.points = json.optString("POINTS", null);
		this.pointsClaimed = json.optString("PT_CLM", null);
		this.newPoints = json.optString("PT_NEW", null);
		this.pointsAdjusted = json.optString("PT_ADJ", null);
		this.pointsBalance = json.optString("POINT1", null);
	}
}
