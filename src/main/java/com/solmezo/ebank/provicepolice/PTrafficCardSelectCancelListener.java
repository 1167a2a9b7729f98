/*
 * Cancel button of the card picker. It reopens the password popup through startPayment with
 * whatever card is currently selected, then closes the picker.
 */
package com.solmezo.ebank.provicepolice;

import android.app.AlertDialog;
import android.view.View;

class PTrafficCardSelectCancelListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final PTrafficCardPaymentActivity activity;

    PTrafficCardSelectCancelListener(PTrafficCardPaymentActivity activity, AlertDialog cardDialog) {
        this.activity = activity;
        this.dialog = cardDialog;
    }

    @Override
    public void onClick(View v) {
        this.activity.startPayment();
        this.dialog.cancel();
    }
}
