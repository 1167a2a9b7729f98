/*
 * Looks up the bank for a card number while it is being typed, once enough characters are in.
 */
package com.solmezo.ebank.lifehelper;

import android.text.Editable;
import android.text.TextWatcher;

class AddReceiverCardTextWatcher implements TextWatcher {
    final HelperAddReceiverCardActivity activity;

    AddReceiverCardTextWatcher(HelperAddReceiverCardActivity helperAddReceiverCardActivity) {
        super();
        this.activity = helperAddReceiverCardActivity;
    }


	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) { }

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

	@Override
	public void afterTextChanged(Editable s) {
		// Reads the field directly rather than the Editable passed in, and trims spaces first.
		final String cardNo = activity.cardNumberEditText.getText().toString().trim();
		// The trimmed text must have no "*" and 6 to 9 characters: "123456" triggers a lookup,
		// while a masked value or an 11-character number does not, and typing characters 6 through
		// 9 calls applyBank four times.
		if (cardNo.indexOf("*") == -1 && cardNo.length() >= 6 && cardNo.length() <= 9) {
			activity.applyBank(cardNo);
		}
	}
}
