/*
 * Dialog button handler that forwards every click to CardPaymentActivity.onSubmitAction.
 */
package com.solmezo.ebank.client;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class SubmitClickListener implements DialogClickListener {


    public SubmitClickListener(CardPaymentActivity activity) {
        this.owner = activity;
    }
    final CardPaymentActivity owner;

    @Override
    public void onClick(View v) {

        owner.onSubmitAction();

    }
}
