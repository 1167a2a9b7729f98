/*
 * Click handler that opens the card selection dialog on CSPassWordActivity and then dismisses its
 * password dialog.
 */
package com.solmezo.ebank.client;

import android.view.View;

class PasswordDoneListener implements android.view.View.OnClickListener {

	final CSPassWordActivity outer;

	PasswordDoneListener(CSPassWordActivity cspassowrdactivity) {
		outer = cspassowrdactivity;
	}

	@Override
	public void onClick(View view) {
		outer.showCardSelectDialog();
		outer.passwordDialog.dismiss();
	}
}
