/*
 * Back button handler for the transfer success screen; every click calls the activity's
 * no-argument onBackAction.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class CardTransferSuccessBackListener implements View.OnClickListener {
    final CardTransferSuccessActivity activity;
    CardTransferSuccessBackListener(CardTransferSuccessActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackAction();
    }
}
