/*
 * On the transfer success screen, blocks successButton with setClickable(false) and
 * AppUtils.delayEnableClick, then runs the activity's onBackAction.
 */
package com.solmezo.ebank.finacing;

import android.view.View;

import com.solmezo.ebank.util.AppUtils;

class TransferSuccessBackListener implements View.OnClickListener {
    final FinacingTransferSuccessActivity activity;

    TransferSuccessBackListener(final FinacingTransferSuccessActivity secactivity) {
        this.activity = secactivity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.successButton.setClickable(false);
        AppUtils.delayEnableClick(this.activity.successButton);
        this.activity.onBackAction();
    }
}
