/*
 * Starts the pay-card picker with code 210, the code SelectPayCardItemClickListener passes to
 * onBackAction when a card is tapped.
 */
package com.solmezo.ebank.transfer;

import android.view.View;

class SelectPayCardClickListener implements View.OnClickListener {
	final TransferInputInfoActivity activity;

	SelectPayCardClickListener(TransferInputInfoActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		activity.startActivityForResult(TransferSelectPayCardActivity.class, 210);
	}
}
