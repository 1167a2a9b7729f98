/*
 * Forwards a click in SystemSettingActivity to openFlashGuide.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class SystemSettingActionDListener implements View.OnClickListener {

    final SystemSettingActivity activity;

    SystemSettingActionDListener(SystemSettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openFlashGuide();
    }
}
