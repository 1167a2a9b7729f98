/*
 * Moves the cursor to the end of the phone number field, then toggles the contact list on
 * nChargePhoneMainActivity.
 */
package com.solmezo.ebank.watercoal;

import android.view.View;

class SelectionEndClickListener implements android.view.View.OnClickListener {

	final nChargePhoneMainActivity activity;

	SelectionEndClickListener(nChargePhoneMainActivity inst) {
		activity = inst;
	}

	public void onClick(View v) {
		activity.phoneNumberEdit.setSelection(activity.phoneNumberEdit.getText()
				.length());
		activity.toggleContactList();
	}
}
