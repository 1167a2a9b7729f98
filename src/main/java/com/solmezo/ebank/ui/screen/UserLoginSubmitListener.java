package com.solmezo.ebank.ui.screen;

import android.view.View;

final class UserLoginSubmitListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (this.activity.keyboard.isShowing()) {
            this.activity.keyboard.hide();
        }
        this.activity.submitLogin();
    }

    UserLoginSubmitListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    final UserLoginActivity activity;
}
