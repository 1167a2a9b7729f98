/*
 * With a valid session, opens UpdatLoginPwdActivity with the boolean extra "reset" set to true and
 * request code 200 for its result. Without a valid session it opens UserLoginActivity.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Intent;
import android.view.View;

import com.solmezo.ebank.ui.screen.UserLoginActivity;

class SystemSettingLoginPwdListener implements View.OnClickListener {

    final SystemSettingActivity activity;

    SystemSettingLoginPwdListener(SystemSettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.app.isSessionValid()) {
            Intent intent = new Intent(activity,UpdatLoginPwdActivity.class);
            intent.putExtra("reset",true);
            activity.startActivityForResult(intent,200);
        }else {
            activity.startActivity(UserLoginActivity.class);
        }
    }
}
