/*
 * Dialog click handler for the container screen. Every click dismisses the message dialog; when
 * the app session is no longer valid it then also opens the user login screen.
 */
package com.solmezo.ebank.ui.home;

import android.view.View;

import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.bravobex.studio.activity.DialogClickListener;
import com.bravobex.studio.activity.MessageDialog;

class ContainerLoginClickListener implements DialogClickListener {

	final ContainerActivity activity;

	private final MessageDialog callback;

	ContainerLoginClickListener(ContainerActivity activity, MessageDialog callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		if (activity.app.isSessionValid()) {
			callback.dismiss();
		} else {
			// The dialog is dismissed before the login screen opens.
			callback.dismiss();
			activity.openActivity(UserLoginActivity.class);
		}
	}
}
