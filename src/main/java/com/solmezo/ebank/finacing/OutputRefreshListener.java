/*
 * A dialog callback whose onClick calls submitTransfer on the transfer-out activity. The passed
 * view is ignored.
 */
package com.solmezo.ebank.finacing;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class OutputRefreshListener implements DialogClickListener {
    final FinacingOutputActivity activity;

    OutputRefreshListener(final FinacingOutputActivity secactivity) {
        this.activity = secactivity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.submitTransfer();
    }
}
