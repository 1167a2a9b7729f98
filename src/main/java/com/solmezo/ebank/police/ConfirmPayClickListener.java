/*
 * Click handler that takes the user from a confirmation dialog on TrafficConfirmToPayTwoActivity
 * to card-password entry.
 */
package com.solmezo.ebank.police;

import android.app.AlertDialog;
import android.view.View;

@SuppressWarnings("unused")
class ConfirmPayClickListener implements View.OnClickListener {
	final TrafficConfirmToPayTwoActivity activity;
	private final AlertDialog dialog;
	
	ConfirmPayClickListener(TrafficConfirmToPayTwoActivity ac, AlertDialog dialog) {
		this.activity = ac;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The password dialog is requested first, and only then is the confirmation dialog
		// cancelled.
		activity.showCardPasswordDialog();
		dialog.cancel();
	}

}
