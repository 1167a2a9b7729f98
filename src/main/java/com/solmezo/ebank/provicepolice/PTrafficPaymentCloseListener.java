/*
 * Confirm button of the password popup. It opens the card picker, then dismisses the popup if it
 * is still showing, so the picker takes the place of the password entry.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

class PTrafficPaymentCloseListener implements View.OnClickListener {
    final PTrafficCardPaymentActivity activity;

    PTrafficPaymentCloseListener(PTrafficCardPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showCardSelectDialog();
        if (this.activity.passwordDialog != null && this.activity.passwordDialog.isPopupShowing()) {
            this.activity.passwordDialog.dismiss();
        }
    }
}
