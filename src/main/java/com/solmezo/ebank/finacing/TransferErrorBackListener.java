/*
 * On the transfer error screen, blocks againButton with setClickable(false) and
 * AppUtils.delayEnableClick before the activity's onBackAction runs.
 */
package com.solmezo.ebank.finacing;

import android.view.View;

import com.solmezo.ebank.util.AppUtils;

class TransferErrorBackListener implements View.OnClickListener {
    final FinacingTransferErrorActivity activity;

    TransferErrorBackListener(final FinacingTransferErrorActivity secactivity) {
        this.activity = secactivity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.againButton.setClickable(false);
        AppUtils.delayEnableClick(this.activity.againButton);
        this.activity.onBackAction();
    }
}
