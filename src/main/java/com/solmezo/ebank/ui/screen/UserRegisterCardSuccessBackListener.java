/*
 * Click handler that closes the registration success screen through onBackAction with result code
 * 200, whatever view was tapped.
 */
package com.solmezo.ebank.ui.screen;

import android.view.View;

final class UserRegisterCardSuccessBackListener implements View.OnClickListener {

    UserRegisterCardSuccessBackListener(UserRegisterCardSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackAction(200);
    }

    final UserRegisterCardSuccessActivity activity;
    
}
