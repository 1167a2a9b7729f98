/*
 * On click, calls submitFinePayment() and then showCardPasswordDialog() on
 * TrafficConfirmToPayTwoActivity, so the submit call runs before the dialog is shown.
 */
package com.solmezo.ebank.police;

import android.view.View;

class ConfirmToPayTwoCancelClickListener implements View.OnClickListener {

    final TrafficConfirmToPayTwoActivity activity;

    ConfirmToPayTwoCancelClickListener(TrafficConfirmToPayTwoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.submitFinePayment();
        activity.showCardPasswordDialog();
    }
}
