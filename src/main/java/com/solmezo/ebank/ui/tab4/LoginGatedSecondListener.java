/*
 * Gates the card detail query behind login: a valid app session runs queryCardDetail, and
 * otherwise UserLoginActivity starts without a result.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.solmezo.ebank.ui.screen.UserLoginActivity;

class LoginGatedSecondListener implements
        View.OnClickListener {

    LoginGatedSecondListener(final CardDetailActivity activity) {
    	this.activity = activity;
    	
    }

    final CardDetailActivity activity;
    @Override
    public void onClick(final View v) {
        if (activity.app.isSessionValid()) {
        	activity.queryCardDetail();
        } else {
        	activity.startActivity(UserLoginActivity.class);
        }

    }

}
