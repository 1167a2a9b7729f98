/*
 * Plain holder of one card's id, number, type and status strings, kept exactly as given; getCardNo
 * is the only accessor, so the other values stay inside the object.
 */
package com.solmezo.ebank.totalamt;

/**
 * One card of the total-assets card list (CardListResponse): status "0" counted in, "1" hidden.
 */
public class CardItem {

	private String cardId;
	private String cardNo;
	private String cardType;
	private String status;

	public CardItem(String cardId, String cardNo, String cardType, String status) {
		this.cardId = cardId;
		this.cardNo = cardNo;
		this.cardType = cardType;
		this.status = status;
	}

	public String getCardNo() {
		return cardNo;
	}
}
