/*
 * Dialog button action for the money-input screen that runs that screen's back action when
 * pressed.
 */
package com.solmezo.ebank.receiverAndScan;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class BackClickListener implements DialogClickListener {

	final CodeInputMoneyActivity activity;
	BackClickListener(CodeInputMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackAction();
	}
}
