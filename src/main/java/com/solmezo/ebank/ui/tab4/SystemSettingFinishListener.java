/*
 * Dialog button handler that closes SystemSettingActivity only when it was built with finishFlag
 * true; with false the click has no effect.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class SystemSettingFinishListener implements DialogClickListener {

    final SystemSettingActivity activity;
    private final boolean finishFlag;

    SystemSettingFinishListener(SystemSettingActivity activity, boolean finishFlag){
        this.activity = activity;
        this.finishFlag = finishFlag;
    }

    @Override
    public void onClick(View v) {
        if(finishFlag){
            activity.finish();
        }
    }
}
