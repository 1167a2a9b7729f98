/*
 * Opens ForgetPwdActivity for result with request code 100, after first setting the login
 * activity's showOverlayWarning to false.
 */
package com.solmezo.ebank.ui.screen;

import android.view.View;

final class UserLoginForgetPwdListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        this.activity.showOverlayWarning = false;
        this.activity.startActivityForResult(ForgetPwdActivity.class, 100);
    }
    
    UserLoginForgetPwdListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    final UserLoginActivity activity;
}
