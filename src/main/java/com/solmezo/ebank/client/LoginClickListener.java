/*
 * Button handler for the relogin dialog in BaseSessionActivity. It opens UserLoginActivity through
 * the activity's class-based startActivity and leaves the current screen open.
 */
package com.solmezo.ebank.client;

import android.view.View;

import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.bravobex.studio.activity.DialogClickListener;

class LoginClickListener implements DialogClickListener {

    final BaseSessionActivity activity;

    LoginClickListener(BaseSessionActivity baseSessionActivity) {
        this.activity = baseSessionActivity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(UserLoginActivity.class);
    }

}
