/*
 * Click handler that holds a reference to its verify activity; its onClick has no statements, so a
 * click changes nothing.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class BCashInputVerifyClickListener implements View.OnClickListener {
	final BCashInputVerifyActivity activity;

	BCashInputVerifyClickListener(BCashInputVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
