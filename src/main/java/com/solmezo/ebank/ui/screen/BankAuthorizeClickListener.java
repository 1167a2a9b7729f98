/*
 * Click handler that forwards every tap to the owning authorize activity's startSuccessActivity,
 * ignoring which view was tapped.
 */
package com.solmezo.ebank.ui.screen;

import android.view.View;

final class BankAuthorizeClickListener implements View.OnClickListener {

    final BankAuthorizeActivity activity;

    BankAuthorizeClickListener(BankAuthorizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startSuccessActivity();
    }
}
