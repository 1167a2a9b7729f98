/*
 * Forwards a click in SResetTradePwdActivity to validateNewPwd.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class SResetTradePwdFirstListener implements View.OnClickListener {

    final SResetTradePwdActivity activity;

    SResetTradePwdFirstListener(SResetTradePwdActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.validateNewPwd();
    }
}
