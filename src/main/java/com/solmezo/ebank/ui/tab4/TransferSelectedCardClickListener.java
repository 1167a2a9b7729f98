/*
 * Opens CardTransferSelectedCardActivity for a result from the transfer screen, with request code
 * 100.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class TransferSelectedCardClickListener implements
        View.OnClickListener {
    TransferSelectedCardClickListener(final CardTransferAccountsActivity activity) {
    	this.activity = activity;
    }

    final CardTransferAccountsActivity activity;

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(CardTransferSelectedCardActivity.class, 100);
    }

}
