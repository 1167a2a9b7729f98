/*
 * Back button handler that reopens the card password dialog on CSPassWordActivity and then cancels
 * the AlertDialog it was built with.
 */
package com.solmezo.ebank.client;

import android.app.AlertDialog;
import android.view.View;

class CardPasswordBackListener implements android.view.View.OnClickListener {

	final CSPassWordActivity outer;

	private final AlertDialog dialog;

	CardPasswordBackListener(CSPassWordActivity cspassowrdactivity, AlertDialog alertdialog) {
		outer = cspassowrdactivity;
		dialog = alertdialog;
	}

	@Override
	public void onClick(View view) {
		outer.showCardPasswordDialog();
		dialog.cancel();
	}
}
