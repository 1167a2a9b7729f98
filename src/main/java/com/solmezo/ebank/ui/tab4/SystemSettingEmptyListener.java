/*
 * Dialog button handler for SystemSettingActivity that takes no action when clicked.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class SystemSettingEmptyListener implements DialogClickListener{

    final SystemSettingActivity activity;

    SystemSettingEmptyListener(SystemSettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
