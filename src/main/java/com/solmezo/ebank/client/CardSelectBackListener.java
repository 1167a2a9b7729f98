/*
 * Back button of the card selection dialog: it shows a fresh popup through showPasswordDialog,
 * which reselects the first BCS card, and then cancels the selection dialog.
 */
package com.solmezo.ebank.client;

import android.app.AlertDialog;
import android.view.View;

class CardSelectBackListener implements android.view.View.OnClickListener {

	final WithdrawPasswordActivity outer;

	private final AlertDialog dialog;

	CardSelectBackListener(WithdrawPasswordActivity withdrawPasswordActivity, AlertDialog alertdialog) {
		outer = withdrawPasswordActivity;
		dialog = alertdialog;
	}

	@Override
	public void onClick(View view) {
		outer.showPasswordDialog();
		dialog.cancel();
	}
}
