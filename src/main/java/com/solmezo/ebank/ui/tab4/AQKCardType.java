/*
 * Two constants whose names are the card type codes themselves.
 */
package com.solmezo.ebank.ui.tab4;

/**
 * Card types held under the bank's own account agreement: the e-account (BCSEBANK) and the wealth
 * card (LCK). They cannot be unbound (CardDetailActivity) and cannot be picked as the security
 * card (CardListActivity).
 */
enum AQKCardType {
	BCSEBANK, LCK;

	/**
	 * Matches the names case-insensitively, so "lck" counts; null gives false because
	 * equalsIgnoreCase is false for null.
	 */
	static boolean contains(String cardType) {
		for (AQKCardType type : values()) {
			if (type.name().equalsIgnoreCase(cardType)) {
				return true;
			}
		}
		return false;
	}
}
