/*
 * On a tap, it switches off btnNext clicks, hands the button to AppUtils.delayEnableClick, and
 * then runs validateAndSubmit on the transfer-out activity.
 */
package com.solmezo.ebank.finacing;

import android.view.View;

import com.solmezo.ebank.util.AppUtils;

class OutputSubmitListener implements View.OnClickListener {
    final FinacingOutputActivity activity;

    OutputSubmitListener(final FinacingOutputActivity secactivity) {
        this.activity = secactivity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.btnNext.setClickable(false);
        AppUtils.delayEnableClick(this.activity.btnNext);
        this.activity.validateAndSubmit();
    }
}
