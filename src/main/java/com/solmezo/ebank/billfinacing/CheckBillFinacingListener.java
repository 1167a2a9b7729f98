/*
 * Purchase-check click handler: it drops a click when FinacingHelper.isRapidRepeat reports a rapid
 * repeat, and otherwise asks the activity to check the purchase input.
 */
package com.solmezo.ebank.billfinacing;

import android.view.View;

import com.solmezo.ebank.finacing.FinacingHelper;

class CheckBillFinacingListener implements View.OnClickListener {
	final BillFinacingActivity activity;

	CheckBillFinacingListener(BillFinacingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (FinacingHelper.isRapidRepeat())
			return;
		activity.checkBuyInput();
	}
}
