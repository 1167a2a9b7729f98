/*
 * Dialog click handler for the first tab that logs the user out through the activity's logout
 * method.
 */
package com.solmezo.ebank.ui.home;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class TabOneRefreshClickListener implements DialogClickListener {

	final TabOneActivity activity;

	TabOneRefreshClickListener(TabOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.logout();
	}
}
