/*
 * Dialog button action that does nothing when pressed; it holds the money-input screen but never
 * uses it.
 */
package com.solmezo.ebank.receiverAndScan;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class NoopClickListener implements DialogClickListener {

	final CodeInputMoneyActivity activity;
	NoopClickListener(CodeInputMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
