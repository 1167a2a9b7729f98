/*
 * On click, shows the pay-password dialog of TrafficConfirmToPayActivity and then cancels the
 * dialog this listener was built with, so the first dialog replaces the second on screen.
 */
package com.solmezo.ebank.police;

import android.app.AlertDialog;
import android.view.View;

class ConfirmToPayCancelClickListener implements View.OnClickListener {

    final TrafficConfirmToPayActivity activity;
    private final AlertDialog dialog;

    ConfirmToPayCancelClickListener(TrafficConfirmToPayActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        activity.showPayPasswordDialog();
        dialog.cancel();
    }
}
