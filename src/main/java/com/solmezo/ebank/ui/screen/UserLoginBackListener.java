/*
 * Back handler for the login screen. It sets showOverlayWarning to false before onBackAction, so
 * the flag is already false while the activity goes back.
 */
package com.solmezo.ebank.ui.screen;

import android.view.View;

final class UserLoginBackListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        this.activity.showOverlayWarning = false;
        this.activity.onBackAction();
    }
    
    UserLoginBackListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    final UserLoginActivity activity;
    
    
}
