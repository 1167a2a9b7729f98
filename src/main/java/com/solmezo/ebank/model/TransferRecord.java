/*
 * Reads one transfer record from a JSON object into String fields, leaving null for any absent
 * key.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class TransferRecord extends BaseModel {

	public String amount;
	public String bizStatus;
	public String cardNumber;
	public String map;
	public String receiverCardNumber;
	public String returnIndicator;
	public String systemDate;
	public String trxDate;
	public String trxMessage;
	/**
	 * parse never sets selected, so it stays false on a new instance until a caller sets it.
	 */
	public boolean selected;

	public void parse(JSONObject json) {
		// Uses RTN_IND with an underscore, the same key PaymentDetailResponse reads, not the
		// hyphenated RTN-IND of the points and transaction records.
		this.returnIndicator = json.optString("RTN_IND", null);
		this.bizStatus = json.optString("bizstatus", null);
		this.receiverCardNumber = json.optString("RECV_CARDNBR", null);
		this.cardNumber = json.optString("CARDNBR", null);
		this.amount = json.optString("AMOUNT", null);
		this.trxDate = json.optString("TRXDATE", null);
		this.systemDate = json.optString("SYSDATE", null);
		this.map = json.optString("Map", null);
		this.trxMessage = json.optString("TRX_MSG", null);
	}
}
