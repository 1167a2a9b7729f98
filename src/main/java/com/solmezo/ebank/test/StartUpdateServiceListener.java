/*
 * Click handler that starts UpdateService through TestActivity.startUpdateService with an explicit
 * Intent.
 */
package com.solmezo.ebank.test;

import android.view.View;

class StartUpdateServiceListener implements View.OnClickListener {
	final TestActivity activity;
	
	StartUpdateServiceListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startUpdateService();
	}
}
