/*
 * Handler given to the popup that showPasswordDialog builds; it runs checkPasswordLength, which
 * reaches onPasswordEntered only for input of six characters.
 */
package com.solmezo.ebank.client;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class PasswordInputListener implements DialogClickListener {

	final WithdrawPasswordActivity outer;

	PasswordInputListener(WithdrawPasswordActivity withdrawPasswordActivity) {
		outer = withdrawPasswordActivity;
	}

	@Override
	public void onClick(View view) {
		outer.checkPasswordLength();
	}
}
