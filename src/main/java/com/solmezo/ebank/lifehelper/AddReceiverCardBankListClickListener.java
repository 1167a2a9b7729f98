/*
 * Sends the add-receiver-card screen to the bank card list when its view is tapped.
 */
package com.solmezo.ebank.lifehelper;

import android.view.View;

import com.solmezo.ebank.ui.screen.BankCardListActivity;

class AddReceiverCardBankListClickListener implements View.OnClickListener {
    final HelperAddReceiverCardActivity activity;

    AddReceiverCardBankListClickListener(HelperAddReceiverCardActivity helperAddReceiverCardActivity) {
        super();
        this.activity = helperAddReceiverCardActivity;
    }


	@Override
	public void onClick(View v) {
		// Uses the activity's own overload that takes a class and a code; request code 220 marks
		// the return from the list.
		activity.startActivityForResult(BankCardListActivity.class, 220);
	}
}
