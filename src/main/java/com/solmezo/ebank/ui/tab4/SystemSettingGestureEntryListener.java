/*
 * Opens SGestureSettingActivity when the app's session is valid and UserLoginActivity otherwise,
 * so gesture settings can only be reached after login.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.solmezo.ebank.ui.screen.UserLoginActivity;

class SystemSettingGestureEntryListener implements View.OnClickListener {

    final SystemSettingActivity activity;

    SystemSettingGestureEntryListener(SystemSettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.app.isSessionValid()) {
            activity.startActivity(SGestureSettingActivity.class);
        }else {
            activity.startActivity(UserLoginActivity.class);
        }
    }
}
