/*
 * Watches the receiver card field on the setting screen, and each change re-runs both of its
 * checks.
 */
package com.solmezo.ebank.transferAccount;

import android.text.Editable;
import android.text.TextWatcher;

class SettingPhoneTextWatcher implements TextWatcher {
	final AccountSettingInfoActivity activity;

	SettingPhoneTextWatcher(AccountSettingInfoActivity activity) {
		this.activity = activity;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// At 10 trimmed characters the receiver info is queried. Deleting a character and retyping
		// it queries again.
		if (activity.receiverCardEdit.getText().toString().trim().length() == 10) {
			activity.queryReceiverInfo(activity.receiverCardEdit.getText().toString());
		}

		// A manually typed number is checked once it reaches the expected length
		if ((!activity.receiverSelected) && (activity.receiverCardEdit.getText().toString().trim().length() == activity.cardNoLength)) {
			// The number is stored before submitIfValid runs. With cardNoLength at 12, as
			// SettingTouchListener sets it, typing 12 characters triggers the check; at 10
			// characters only the query above runs.
			activity.receiverAccount = activity.receiverCardEdit.getText().toString().trim();
			activity.submitIfValid(activity.receiverCardEdit.getText().toString().trim());
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	public void afterTextChanged(Editable s) {

	}
}
