/*
 * Opens SetGesturePasswordActivity for a result with request code 200; a 205 result code makes
 * TestActivity pass it to onBackAction.
 */
package com.solmezo.ebank.test;

import android.view.View;

import com.solmezo.ebank.ui.screen.SetGesturePasswordActivity;

class GestureSetListener implements View.OnClickListener {
	final TestActivity activity;

	GestureSetListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivityForResult(SetGesturePasswordActivity.class, 200);
	}

};
