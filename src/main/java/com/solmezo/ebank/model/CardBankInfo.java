/*
 * Holds bank-card details read from a JSON object. fromJson copies eight capitalized keys, such as
 * CardType and CNAPSBank, into string fields, and any missing key leaves its field null.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class CardBankInfo extends BaseModel {
	
	public String standardParty;
	public String standardPartyName;
	public String cardType;
	public String cardName;
	public String bankType;
	public String cnapsBank;
	public String ibpsBank;
	public String cardLen;

	@Override
	public void fromJson(JSONObject jsonObj) {
		standardParty = jsonObj.optString("StandardParty", null);
		standardPartyName = jsonObj.optString("StandardPartyName", null);
		cardType = jsonObj.optString("CardType", null);
		cardName = jsonObj.optString("CardName", null);
		bankType = jsonObj.optString("BankType", null);
		cnapsBank = jsonObj.optString("CNAPSBank", null);
		ibpsBank = jsonObj.optString("IBPSBank", null);
		// cardLen is kept as text. A numeric JSON value is turned into its string form by
		// optString, so it must be parsed before it is used as a number.
		cardLen = jsonObj.optString("CardLen", null);
	}

}
