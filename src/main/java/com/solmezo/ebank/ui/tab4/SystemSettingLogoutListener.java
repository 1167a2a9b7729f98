/*
 * With a valid session, asks through showExitDialog whether to log out ("Are you sure you want to
 * exit the account?"). Otherwise it opens UserLoginActivity.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.solmezo.ebank.ui.screen.UserLoginActivity;

class SystemSettingLogoutListener implements View.OnClickListener {

    final SystemSettingActivity activity;

    SystemSettingLogoutListener(SystemSettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.app.isSessionValid()) {
            activity.showExitDialog("确定要退出账号?");
        }else {
            activity.startActivity(UserLoginActivity.class);
        }
    }
}
