/*
 * If countdownSeconds is zero or below, puts the scan-login screen into its expired state: it
 * clears succeeded, shows a red expiry message, relabels the button for rescanning and hides the
 * cancel text. Otherwise it does nothing.
 */
package com.solmezo.ebank.receiverAndScan;

import android.view.View;

class LoginExpiredTask implements Runnable {

	final CodeLoginSureActivity activity;
	LoginExpiredTask(CodeLoginSureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.countdownSeconds <= 0) {
			activity.succeeded = false;
			activity.messageText.setVisibility(View.VISIBLE);
			activity.messageText.setText("登录确认已失效，请重新扫码登录");
			activity.messageText.setTextColor(0xffff0000);
			activity.chooseButton.setText("重新扫码登录");
			activity.cancelText.setVisibility(View.GONE);
		}
	}
}
