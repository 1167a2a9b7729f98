/*
 * Forwards a click in SResetTradePwdActivity to submitVerify.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class SResetTradePwdThirdListener implements View.OnClickListener {

    final SResetTradePwdActivity activity;

    SResetTradePwdThirdListener(SResetTradePwdActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitVerify();
    }
}
