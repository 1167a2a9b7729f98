/*
 * On click, opens the bank-card dialog and dismisses passwordDialog. That field must already be
 * non-null on the activity.
 */
package com.solmezo.ebank.police;

import android.view.View;

class ConfirmToPayTwoClickListener implements View.OnClickListener {

    final TrafficConfirmToPayTwoActivity activity;

    ConfirmToPayTwoClickListener(TrafficConfirmToPayTwoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.showBankCardDialog();
        activity.passwordDialog.dismiss();
    }
}
