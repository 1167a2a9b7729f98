/*
 * Decides what the bind tap does on the user info screen: without a valid session it opens the
 * login screen; with one, the action depends on ebankState.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Intent;
import android.view.View;

import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.solmezo.ebank.ui.tab1.SetTransPwdActivity;

class UserInfoBindClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoBindClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.app.isSessionValid()) {
            // State 0 opens SetTransPwdActivity with the extra activateEbank set to true, under
            // request code 402.
            if (activity.ebankState == 0) {// 未激活
                Intent intent = new Intent(activity, SetTransPwdActivity.class);
                intent.putExtra("activateEbank", true);
                activity.startActivityForResult(intent, 402);
            } else if (activity.ebankState == 1 || activity.ebankState == 3) {
                activity.randomKey = activity.generateRandomKey();
                activity.showDialog();
            }
        } else {
            activity.startActivity(UserLoginActivity.class);
        }
    }
}
