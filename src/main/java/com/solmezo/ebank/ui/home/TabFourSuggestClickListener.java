/*
 * Handles a click on a tab-four entry by opening UserSuggestActivity when the session is valid, or
 * UserLoginActivity when it is not.
 */
package com.solmezo.ebank.ui.home;

import android.view.View;

import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.solmezo.ebank.ui.tab4.UserSuggestActivity;

class TabFourSuggestClickListener implements View.OnClickListener {
	final TabFourActivity activity;
	
	TabFourSuggestClickListener(TabFourActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Request code 200 marks the login detour and keeps it distinct from the 100 used for the
		// target screen.
		if(activity.app.isSessionValid())
			activity.startActivityForResult(UserSuggestActivity.class, 100);
		else
			activity.startActivityForResult(UserLoginActivity.class, 200);
	}
}
