/*
 * Forwards the click to the confirm screen's requestVerifyCode, which does all the work.
 */
package com.solmezo.ebank.transferAccount;

import android.view.View;

class ConfirmSubmitClickListener implements View.OnClickListener {
	final AccountConfirmActivity activity;

	ConfirmSubmitClickListener(AccountConfirmActivity activity) {
		this.activity = activity;
	}

	public void onClick(View paramView) {
		activity.requestVerifyCode();
	}
}
