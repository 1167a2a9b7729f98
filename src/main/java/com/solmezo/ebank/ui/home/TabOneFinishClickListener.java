/*
 * Dialog click handler for the first tab that finishes the activity only when it was built with
 * finishOnClick true. When it was built with false, the click does nothing.
 */
package com.solmezo.ebank.ui.home;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class TabOneFinishClickListener implements DialogClickListener {

	final TabOneActivity activity;
	private final boolean finishOnClick;

	TabOneFinishClickListener(TabOneActivity activity, boolean finishOnClick) {
		this.activity = activity;
		this.finishOnClick = finishOnClick;
	}

	@Override
	public void onClick(View v) {
		if (finishOnClick) {
			activity.finish();
		}
	}
}
