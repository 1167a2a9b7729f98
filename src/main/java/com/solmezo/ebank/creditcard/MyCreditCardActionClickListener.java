/*
 * Dialog-button listener that calls requestDeleteCard on the owning activity; the view that was
 * clicked is ignored.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class MyCreditCardActionClickListener implements DialogClickListener {

	final CreditMyCreditCardActivity activity;

	MyCreditCardActionClickListener(CreditMyCreditCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.requestDeleteCard();
	}
}
