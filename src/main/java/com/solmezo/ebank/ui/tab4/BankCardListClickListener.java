/*
 * Click action on the transfer screen that opens BankCardListActivity for a result, with request
 * code 102; the reply is handled by CardTransferAccountsActivity.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.solmezo.ebank.ui.screen.BankCardListActivity;

class BankCardListClickListener implements View.OnClickListener {
    BankCardListClickListener(final CardTransferAccountsActivity activity) {
    	this.activity = activity;
    }

    final CardTransferAccountsActivity activity;

    @Override
    public void onClick(final View v) {
        activity.startActivityForResult(BankCardListActivity.class, 102);
    }

}
