/*
 * Opens UserGestureResetActivity for a result with request code 200; TestActivity.onActivityResult
 * acts only when the result code is 205.
 */
package com.solmezo.ebank.test;

import android.view.View;

import com.solmezo.ebank.ui.screen.UserGestureResetActivity;

class GestureResetListener implements View.OnClickListener {
	final TestActivity activity;
	
	GestureResetListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivityForResult(UserGestureResetActivity.class, 200);
	}
}
