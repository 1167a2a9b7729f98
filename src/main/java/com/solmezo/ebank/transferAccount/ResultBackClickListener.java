/*
 * Leaves the result screen with code 214.
 */
package com.solmezo.ebank.transferAccount;

import android.view.View;

class ResultBackClickListener implements View.OnClickListener {
	final AccountResultActivity activity;

	ResultBackClickListener(AccountResultActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.onBackAction(214);
	}
}
