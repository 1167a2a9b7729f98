/*
 * Resets the setting screen for manual entry on any touch. cardNoLength becomes 12 and
 * receiverSelected becomes false, so SettingPhoneTextWatcher will check typed numbers. The net
 * point code and opening-branch text are also cleared.
 */
package com.solmezo.ebank.transferAccount;

import android.view.MotionEvent;
import android.view.View;

class SettingTouchListener implements View.OnTouchListener {
	final AccountSettingInfoActivity activity;

	SettingTouchListener(AccountSettingInfoActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		activity.cardNoLength = 12;
		activity.receiverSelected = false;
		activity.netPointCode = "";

		activity.openCardText.setText("");
		// A masked card number is cleared when the user starts editing
		if (activity.receiverCardEdit.getText().toString().indexOf("*") != -1)
			activity.receiverCardEdit.setText("");
		// Returning false leaves the touch unconsumed, so the view still handles it normally, for
		// example placing the cursor.
		return false;
	}
}
