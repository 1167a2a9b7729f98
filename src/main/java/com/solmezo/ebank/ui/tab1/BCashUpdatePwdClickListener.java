/*
 * Click handler for the password update screen; its onClick has no statements.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class BCashUpdatePwdClickListener implements View.OnClickListener {
	final BCashUpdatePwdActivity activity;

	BCashUpdatePwdClickListener(BCashUpdatePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
