/*
 * Forwards a click in SystemSettingActivity to sendDeviceId.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class SystemSettingActionCListener implements View.OnClickListener {

    final SystemSettingActivity activity;

    SystemSettingActionCListener(SystemSettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendDeviceId();
    }
}
