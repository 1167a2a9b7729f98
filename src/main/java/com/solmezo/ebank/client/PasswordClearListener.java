/*
 * Dialog handler that calls verifyPasswordInput on the owning CSPassWordActivity, the same call
 * PasswordCancelListener makes.
 */
package com.solmezo.ebank.client;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class PasswordClearListener implements DialogClickListener {

	final CSPassWordActivity outer;

	PasswordClearListener(CSPassWordActivity cspassowrdactivity) {
		outer = cspassowrdactivity;
	}

	@Override
	public void onClick(View view) {
		outer.verifyPasswordInput();
	}
}
