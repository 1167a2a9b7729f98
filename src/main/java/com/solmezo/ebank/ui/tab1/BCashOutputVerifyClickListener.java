/*
 * Click handler for the verify screen; it keeps the activity reference, and its onClick has no
 * statements.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class BCashOutputVerifyClickListener implements View.OnClickListener {
	final BCashOutputVerifyActivity activity;

	BCashOutputVerifyClickListener(BCashOutputVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
