/*
 * Click handler that calls TestActivity.loadBankCards, which opens a bundled HTML page in
 * WebViewNoHeadActivity.
 */
package com.solmezo.ebank.test;

import android.view.View;

class OpenSocialWebListener implements View.OnClickListener {
	final TestActivity activity;
	
	OpenSocialWebListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.loadBankCards();
	}
}
