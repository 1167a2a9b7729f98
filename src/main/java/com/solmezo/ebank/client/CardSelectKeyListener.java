/*
 * Confirm handler set on each password popup: it opens the card selection dialog, then dismisses
 * the popup currently held in payPopup.
 */
package com.solmezo.ebank.client;

import android.view.View;

class CardSelectKeyListener implements android.view.View.OnClickListener {

	final WithdrawPasswordActivity outer;

	CardSelectKeyListener(WithdrawPasswordActivity withdrawPasswordActivity) {
		outer = withdrawPasswordActivity;
	}

	@Override
	public void onClick(View view) {
		outer.showCardSelectDialog();
		outer.payPopup.dismiss();
	}
}
