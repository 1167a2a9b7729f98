/*
 * Opens ProtocolsActivity through the activity's startActivity overload that takes a class. Taps
 * are not debounced here.
 */
package com.solmezo.ebank.finacing;

import android.view.View;

class MainAgreementListener implements View.OnClickListener {
    final FinacingMainActivity activity;

    MainAgreementListener(final FinacingMainActivity secactivity) {
        this.activity = secactivity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.startActivity(com.solmezo.ebank.ui.screen.ProtocolsActivity.class);
    }
}
