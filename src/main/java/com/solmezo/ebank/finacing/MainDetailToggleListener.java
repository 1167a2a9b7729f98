/*
 * Each tap that passes the shared 500 ms guard calls requestTotalGain on the main activity. No
 * view state changes here.
 */
package com.solmezo.ebank.finacing;

import android.view.View;

class MainDetailToggleListener implements View.OnClickListener {
    final FinacingMainActivity activity;

    MainDetailToggleListener(final FinacingMainActivity secactivity) {
        this.activity = secactivity;
    }

    @Override
    public void onClick(final View v) {
        if (!FinacingHelper.isRapidRepeat()) {
            this.activity.requestTotalGain();
        }
    }
}
