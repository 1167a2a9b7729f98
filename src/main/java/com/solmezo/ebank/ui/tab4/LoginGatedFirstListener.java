/*
 * Gates the trade password change on the card detail screen behind login: a valid session opens
 * it, and otherwise UserLoginActivity starts without a result.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.solmezo.ebank.ui.screen.UserLoginActivity;

class LoginGatedFirstListener implements
        View.OnClickListener {

    LoginGatedFirstListener(final CardDetailActivity activity) {
     this.activity = activity;
    
    }

    final CardDetailActivity activity;
    @Override
    public void onClick(final View v) {
        if (activity.app.isSessionValid()) {
            activity.openTradePwdChange();
        } else {
        	activity.startActivity(UserLoginActivity.class);
        }
    }

}
