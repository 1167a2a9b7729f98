/*
 * Opens UserRegisterActivity for result with request code 200, after first setting
 * showOverlayWarning to false, in the same order as the other login navigation handlers.
 */
package com.solmezo.ebank.ui.screen;

import android.view.View;

import com.solmezo.ebank.register.UserRegisterActivity;

final class UserLoginRegisterListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        this.activity.showOverlayWarning = false;
        this.activity.startActivityForResult(UserRegisterActivity.class, 200);
    }
    
    UserLoginRegisterListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    final UserLoginActivity activity;
}
