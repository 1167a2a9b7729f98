/*
 * Handler given to the popup that showBalanceDialog builds; it runs the same checkPasswordLength
 * check as PasswordInputListener.
 */
package com.solmezo.ebank.client;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class PasswordSubmitListener implements DialogClickListener {

	final WithdrawPasswordActivity outer;

	PasswordSubmitListener(WithdrawPasswordActivity withdrawPasswordActivity) {
		outer = withdrawPasswordActivity;
	}

	@Override
	public void onClick(View view) {
		outer.checkPasswordLength();
	}
}
