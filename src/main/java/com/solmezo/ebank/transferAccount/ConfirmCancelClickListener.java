/*
 * Forwards the click to the confirm screen's checkVerifyCodeAndPin, which does all the work.
 */
package com.solmezo.ebank.transferAccount;

import android.view.View;

class ConfirmCancelClickListener implements View.OnClickListener {
	final AccountConfirmActivity activity;

	ConfirmCancelClickListener(AccountConfirmActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.checkVerifyCodeAndPin();
	}
}
