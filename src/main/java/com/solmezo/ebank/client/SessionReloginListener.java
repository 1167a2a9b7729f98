/*
 * Button handler of the session dialog from BankBaseActivity.showSessionDialog; it starts
 * UserLoginActivity from that activity.
 */
package com.solmezo.ebank.client;

import android.view.View;

import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.bravobex.studio.activity.DialogClickListener;

class SessionReloginListener implements DialogClickListener {
	final BankBaseActivity outer;

	SessionReloginListener(BankBaseActivity bankBaseActivity) {
		outer = bankBaseActivity;
	}

	@Override
	public void onClick(View view) {
		outer.startActivity(UserLoginActivity.class);
	}
}
