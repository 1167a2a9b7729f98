/*
 * Click handler that passes the first button's click to the activity's validateAndSubmit step.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class BCashNoAQKFirstClickListener implements View.OnClickListener {
	final BCashNoAQKActivity activity;

	BCashNoAQKFirstClickListener(BCashNoAQKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.validateAndSubmit();
	}
}
