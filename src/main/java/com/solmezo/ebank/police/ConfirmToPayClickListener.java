/*
 * On click, opens the bank-card dialog and dismisses payPasswordDialog. That field must be
 * non-null on the activity when this runs.
 */
package com.solmezo.ebank.police;

import android.view.View;

class ConfirmToPayClickListener implements View.OnClickListener {

    final TrafficConfirmToPayActivity activity;

    ConfirmToPayClickListener(TrafficConfirmToPayActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.showBankCardDialog();
        activity.payPasswordDialog.dismiss();
    }
}
