/*
 * Dialog handler that delegates to verifyPasswordInput on CSPassWordActivity and holds nothing but
 * that activity reference.
 */
package com.solmezo.ebank.client;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class PasswordCancelListener implements DialogClickListener {

	final CSPassWordActivity outer;

	PasswordCancelListener(CSPassWordActivity cspassowrdactivity) {
		outer = cspassowrdactivity;
	}

	@Override
	public void onClick(View view) {
		outer.verifyPasswordInput();
	}
}
