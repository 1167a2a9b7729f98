/*
 * Click handler that sets the activity's actionFlag to 0 and then calls startVerify, in that
 * order.
 */
package com.solmezo.ebank.billfinacing;

import android.view.View;

class ResetTabListener implements View.OnClickListener {
	final BillFinacingActivity activity;

	ResetTabListener(BillFinacingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.actionFlag = 0;
		activity.startVerify();
	}
}
