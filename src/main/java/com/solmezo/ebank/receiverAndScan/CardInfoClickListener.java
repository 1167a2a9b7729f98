/*
 * Dialog button action that opens the card-info screen with request code 100 from the money-input
 * screen, without finishing the money-input screen.
 */
package com.solmezo.ebank.receiverAndScan;

import android.view.View;

import com.solmezo.ebank.ui.tab4.CardInfoActivity;
import com.bravobex.studio.activity.DialogClickListener;

class CardInfoClickListener implements DialogClickListener {

	final CodeInputMoneyActivity activity;
	CardInfoClickListener(CodeInputMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(CardInfoActivity.class, 100);
	}
}
