/*
 * Cancel click handler for the verify screen; it keeps the activity reference, and its onClick has
 * no statements.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class BCashOutputVerifyCancelListener implements View.OnClickListener {
	final BCashOutputVerifyActivity activity;

	BCashOutputVerifyCancelListener(BCashOutputVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
