/*
 * Success-screen button that leaves through onBackAction(300), the same exit the screen uses for
 * back presses.
 */
package com.solmezo.ebank.transfer;

import android.view.View;

class SuccessBackClickListener implements View.OnClickListener {
	final TransferSuccessActivity activity;

	SuccessBackClickListener(TransferSuccessActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		activity.onBackAction(300);
	}
}
