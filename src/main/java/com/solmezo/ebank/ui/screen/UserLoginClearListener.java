/*
 * Click handler that empties the activity's loginNameEdit field on every tap.
 */
package com.solmezo.ebank.ui.screen;

import android.view.View;

/**
 * 清空密码输入框
 */
final class UserLoginClearListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        this.activity.loginNameEdit.setText("");
    }
    
    UserLoginClearListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    final UserLoginActivity activity;
}
