/*
 * Back button of the license detail screen. On click it passes the fixed value 704 to
 * onBackAction.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

class PTrafficLicenseQueryDetailBackListener implements View.OnClickListener {
    final PTrafficLicenseQueryDetailActivity activity;

    PTrafficLicenseQueryDetailBackListener(PTrafficLicenseQueryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackAction(704);
    }
}
