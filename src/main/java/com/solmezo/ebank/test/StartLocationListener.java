/*
 * Starts the Baidu location client; fixes then reach LocationReceiver, and TestActivity's onStop
 * stops the client again.
 */
package com.solmezo.ebank.test;

import android.view.View;

class StartLocationListener implements View.OnClickListener {
	final TestActivity activity;
	
	StartLocationListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.locationClient.start();
	}
}
