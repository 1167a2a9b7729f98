/*
 * Passes the password popup's button click to validatePassword, which checks for a six-character
 * password before calling submitPayment.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class PTrafficPaymentPasswordListener implements DialogClickListener {
    final PTrafficCardPaymentActivity activity;

    PTrafficPaymentPasswordListener(PTrafficCardPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.validatePassword();
    }
}
