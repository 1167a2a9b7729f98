/*
 * Submit handler that hides the keyboard helper when one exists, then calls login; the null check
 * allows for an activity without a keyboardHelper.
 */
package com.solmezo.ebank.ui.screen;

import android.view.View;

final class UserLoginSubmitListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (this.activity.keyboardHelper != null) {
            this.activity.keyboardHelper.hide();
        }
        this.activity.login();
    }

    UserLoginSubmitListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    final UserLoginActivity activity;
}
