/*
 * Forwards a click on the query button to submitQuery of the license query screen, which does the
 * actual work.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

class PTrafficLicenseQueryButtonListener implements View.OnClickListener {
    final PTrafficLicenseQueryActivity activity;

    PTrafficLicenseQueryButtonListener(PTrafficLicenseQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.submitQuery();
    }
}
