/*
 * Opens BankCardListActivity for a result with request code 220, using the input screen's
 * startActivityForResult overload that takes a class.
 */
package com.solmezo.ebank.transfer;

import android.view.View;

import com.solmezo.ebank.ui.screen.BankCardListActivity;

class BankCardListClickListener implements View.OnClickListener {
	final TransferInputInfoActivity activity;

	BankCardListClickListener(TransferInputInfoActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		activity.startActivityForResult(BankCardListActivity.class, 220);
	}
}
