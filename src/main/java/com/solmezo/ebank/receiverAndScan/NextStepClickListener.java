/*
 * Next-step button on the money-input screen that confirms the payment when hasBcsCard is true and
 * otherwise shows the add-card dialog.
 */
package com.solmezo.ebank.receiverAndScan;

import android.view.View;

class NextStepClickListener implements View.OnClickListener {

	final CodeInputMoneyActivity activity;
	NextStepClickListener(CodeInputMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.hasBcsCard())
			activity.confirmPayment();
		else
			activity.showAddCardDialog();
	}
}
