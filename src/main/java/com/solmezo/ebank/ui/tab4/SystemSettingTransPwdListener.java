/*
 * Dialog button handler that opens SetTransPwdActivity from SystemSettingActivity.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.solmezo.ebank.ui.tab1.SetTransPwdActivity;
import com.bravobex.studio.activity.DialogClickListener;

class SystemSettingTransPwdListener implements DialogClickListener {

    final SystemSettingActivity activity;

    SystemSettingTransPwdListener(SystemSettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(SetTransPwdActivity.class);
    }
}
