/*
 * Forwards a click to TrafficConfirmLisenceMessageActivity.requestLicenseInfo(). Each click makes
 * one call, and nothing is kept between clicks.
 */
package com.solmezo.ebank.police;

import android.view.View;

class ConfirmLicenseMessageClickListener implements View.OnClickListener {

    final TrafficConfirmLisenceMessageActivity activity;

    ConfirmLicenseMessageClickListener(TrafficConfirmLisenceMessageActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.requestLicenseInfo();
    }
}
