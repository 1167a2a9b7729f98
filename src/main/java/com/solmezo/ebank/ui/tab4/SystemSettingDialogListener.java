/*
 * Dialog button handler that calls logout on SystemSettingActivity.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class SystemSettingDialogListener implements DialogClickListener {

    final SystemSettingActivity activity;

    SystemSettingDialogListener(SystemSettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.logout();
    }
}
