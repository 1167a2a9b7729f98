/*
 * Confirm button on the scan-login screen that sends choice "1", or closes the screen when
 * confirming is no longer possible.
 */
package com.solmezo.ebank.receiverAndScan;

import android.view.View;

class ConfirmLoginClickListener implements View.OnClickListener {

	final CodeLoginSureActivity activity;
	ConfirmLoginClickListener(CodeLoginSureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.extra = "1";
		// isCounting becomes true once the countdown task passes zero, so an expired countdown or
		// a cleared succeeded flag leads to finish instead of sending.
		if (activity.succeeded && activity.isCounting == false) {
			activity.sendScanLoginResult(activity.extra);
		} else {
			activity.finish();
		}
	}
}
