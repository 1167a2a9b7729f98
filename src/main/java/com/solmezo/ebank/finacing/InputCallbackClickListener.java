/*
 * Dialog click listener that calls verifyPassword on the FinacingInputActivity it was given; the
 * clicked view is ignored.
 */
package com.solmezo.ebank.finacing;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class InputCallbackClickListener implements DialogClickListener {
	final FinacingInputActivity activity;

	InputCallbackClickListener(FinacingInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View dialog) {
		activity.verifyPassword();
	}
}
