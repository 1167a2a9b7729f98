/*
 * Dialog button handler that opens FindTradePwdActivity from SystemSettingActivity.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class SystemSettingFindTradePwdListener implements DialogClickListener {

    final SystemSettingActivity activity;

    SystemSettingFindTradePwdListener(SystemSettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(FindTradePwdActivity.class);
    }
}
