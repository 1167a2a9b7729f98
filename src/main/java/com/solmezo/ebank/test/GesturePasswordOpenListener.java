/*
 * Opens OpenGesturePasswordActivity through TestActivity's class-based startActivity helper; no
 * result is requested.
 */
package com.solmezo.ebank.test;

import android.view.View;

import com.solmezo.ebank.ui.screen.OpenGesturePasswordActivity;

class GesturePasswordOpenListener implements View.OnClickListener {
	final TestActivity activity;

	GesturePasswordOpenListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(OpenGesturePasswordActivity.class);
	}

};
