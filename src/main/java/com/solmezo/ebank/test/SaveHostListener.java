/*
 * Click handler that runs TestActivity.saveHost, which stores the typed host and then calls
 * onBackAction.
 */
package com.solmezo.ebank.test;

import android.view.View;

class SaveHostListener implements View.OnClickListener {
	final TestActivity activity;
	
	SaveHostListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.saveHost();
	}
}
