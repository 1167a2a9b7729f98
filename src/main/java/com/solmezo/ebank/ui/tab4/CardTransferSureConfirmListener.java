/*
 * Confirm button handler for the transfer confirmation screen that calls the activity's
 * retryVerify on each click.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class CardTransferSureConfirmListener implements View.OnClickListener {
    final CardTransferSureActivity activity;

    CardTransferSureConfirmListener(CardTransferSureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.retryVerify();
    }
}
