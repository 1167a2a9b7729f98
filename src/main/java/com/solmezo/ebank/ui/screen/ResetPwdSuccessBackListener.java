/*
 * Click handler that closes the reset-password success screen through onBackAction with result
 * code 200, whatever view was tapped.
 */
package com.solmezo.ebank.ui.screen;

import android.view.View;

final class ResetPwdSuccessBackListener implements View.OnClickListener {

    ResetPwdSuccessBackListener(ResetPwdSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackAction(200);
    }
    
    final ResetPwdSuccessActivity activity;
}
