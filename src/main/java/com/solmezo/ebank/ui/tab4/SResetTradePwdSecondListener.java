/*
 * Forwards a click in SResetTradePwdActivity to requestSms.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class SResetTradePwdSecondListener implements View.OnClickListener {

    final SResetTradePwdActivity activity;

    SResetTradePwdSecondListener(SResetTradePwdActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestSms();
    }
}
