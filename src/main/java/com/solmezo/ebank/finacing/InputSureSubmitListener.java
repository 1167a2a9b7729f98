/*
 * Handles a submit tap on the input-confirm screen: it switches off clicks on the activity's
 * verifyButton, hands the button to AppUtils.delayEnableClick and asks the activity to prepare
 * verification.
 */
package com.solmezo.ebank.finacing;

import android.view.View;

import com.solmezo.ebank.util.AppUtils;

class InputSureSubmitListener implements View.OnClickListener {
    final FinacingInputSureActivity activity;

    InputSureSubmitListener(final FinacingInputSureActivity secactivity) {
        this.activity = secactivity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.verifyButton.setClickable(false);
        AppUtils.delayEnableClick(this.activity.verifyButton);
        this.activity.prepareVerification();
    }
}
