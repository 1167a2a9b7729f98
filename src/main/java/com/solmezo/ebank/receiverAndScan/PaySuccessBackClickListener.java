/*
 * Back button on the payment-success screen that calls that screen's back action with code 204.
 */
package com.solmezo.ebank.receiverAndScan;

import android.view.View;

class PaySuccessBackClickListener implements View.OnClickListener {

	final CodePaySuccessActivity activity;
	PaySuccessBackClickListener(CodePaySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackAction(204);
	}
}
