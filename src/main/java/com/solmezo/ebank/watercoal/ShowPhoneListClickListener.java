/*
 * Toggles the recent contact list on nChargePhoneMainActivity each time the view is tapped.
 */
package com.solmezo.ebank.watercoal;

import android.view.View;

class ShowPhoneListClickListener implements android.view.View.OnClickListener {

	final nChargePhoneMainActivity activity;

	ShowPhoneListClickListener(nChargePhoneMainActivity inst) {
		activity = inst;
	}

	public void onClick(View v) {
		activity.toggleContactList();
	}
}
