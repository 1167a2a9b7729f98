/*
 * Starts the transfer on the transfer-out confirm screen by calling initTransfer, with no click
 * blocking or debounce.
 */
package com.solmezo.ebank.finacing;

import android.view.View;

class OutputSureNextListener implements View.OnClickListener {
    final FinacingOutputSureActivity activity;

    OutputSureNextListener(final FinacingOutputSureActivity secactivity) {
        this.activity = secactivity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.initTransfer();
    }
}
