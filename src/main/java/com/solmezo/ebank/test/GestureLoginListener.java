/*
 * Opens UserGestureLoginActivity through TestActivity's class-based startActivity helper, without
 * asking for a result.
 */
package com.solmezo.ebank.test;

import android.view.View;

import com.solmezo.ebank.ui.screen.UserGestureLoginActivity;

class GestureLoginListener implements View.OnClickListener {
	final TestActivity activity;

	GestureLoginListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(UserGestureLoginActivity.class);
	}

};
