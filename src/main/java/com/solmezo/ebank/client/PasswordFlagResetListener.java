/*
 * Dialog handler that clears the paySetupDone flag on CSPassWordActivity and does nothing else.
 */
package com.solmezo.ebank.client;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class PasswordFlagResetListener implements DialogClickListener {

	final CSPassWordActivity outer;

	PasswordFlagResetListener(CSPassWordActivity cspassowrdactivity) {
		outer = cspassowrdactivity;
	}

	@Override
	public void onClick(View view) {
		outer.paySetupDone = false;
	}
}
