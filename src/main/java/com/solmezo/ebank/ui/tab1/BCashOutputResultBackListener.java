/*
 * Click handler that leaves the result screen through onBackAction with result code 200, which the
 * calling screen can check.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class BCashOutputResultBackListener implements View.OnClickListener {
	final BCashOutputResultActivity activity;

	BCashOutputResultBackListener(BCashOutputResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackAction(200);
	}
}
