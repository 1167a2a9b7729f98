/*
 * Button on the scan-login screen that sets choice "2" and sends it as the result, with no check
 * of succeeded or the countdown.
 */
package com.solmezo.ebank.receiverAndScan;

import android.view.View;

class ResendLoginClickListener implements View.OnClickListener {

	final CodeLoginSureActivity activity;
	ResendLoginClickListener(CodeLoginSureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.extra = "2";
		activity.sendScanLoginResult(activity.extra);
	}
}
