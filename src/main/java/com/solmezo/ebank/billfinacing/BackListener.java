/*
 * Click handler that sends every click to the held activity's onBackAction with the argument 1.
 */
package com.solmezo.ebank.billfinacing;

import android.view.View;

class BackListener implements View.OnClickListener {

	final BillFinacingActivity activity;

	BackListener(BillFinacingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackAction(1);
	}
}
