/*
 * Click handler that asks the owning activity to show its PIN dialog.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class BCashNoAQKThirdClickListener implements View.OnClickListener {
	final BCashNoAQKActivity activity;

	BCashNoAQKThirdClickListener(BCashNoAQKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPinDialog();
	}
}
