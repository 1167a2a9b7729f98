/*
 * Dialog click handler that passes the url of the AppUpdate given at construction to the first
 * tab's downloadApk.
 */
package com.solmezo.ebank.ui.home;

import android.view.View;

import com.solmezo.ebank.model.AppUpdate;
import com.bravobex.studio.activity.DialogClickListener;

class TabOneItemActionClickListener implements DialogClickListener {

	final TabOneActivity activity;
	private final AppUpdate item;

	TabOneItemActionClickListener(TabOneActivity activity, AppUpdate item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		activity.downloadApk(item.url);
	}
}
