/*
 * Click handler whose onClick does nothing, so a view it is attached to reacts to taps with no
 * action.
 */
package com.solmezo.ebank.ui.screen;

import android.view.View;

final class ResetPwdSuccessNoopListener implements View.OnClickListener {

    ResetPwdSuccessNoopListener(ResetPwdSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) { }
    
    final ResetPwdSuccessActivity activity;
}
