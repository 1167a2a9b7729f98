/*
 * Opens the gesture reset screen from the result screen for a result, with request code 100 so the
 * result activity can match the returned result to this request.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import com.solmezo.ebank.ui.screen.UserGestureResetActivity;

class BCashOutputResultGestureListener implements View.OnClickListener {
	final BCashOutputResultActivity activity;

	BCashOutputResultGestureListener(BCashOutputResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(UserGestureResetActivity.class, 100);
	}
}
