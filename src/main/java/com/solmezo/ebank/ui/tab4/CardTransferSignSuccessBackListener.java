/*
 * Back button handler for the signing success screen, calling onBackAction with code 200 on any
 * click.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class CardTransferSignSuccessBackListener implements View.OnClickListener {
    final CardTransferSignSuccessActivity activity;
    CardTransferSignSuccessBackListener(CardTransferSignSuccessActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackAction(200);
    }
}
