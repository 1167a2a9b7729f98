/*
 * Forwards a click to TrafficConfirmToPayActivity.showPayPasswordDialog() and changes no activity
 * state here.
 */
package com.solmezo.ebank.police;

import android.view.View;

class ConfirmToPayDetailClickListener implements View.OnClickListener {

    final TrafficConfirmToPayActivity activity;

    ConfirmToPayDetailClickListener(TrafficConfirmToPayActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.showPayPasswordDialog();
    }
}
