/*
 * Dialog-button listener whose only action is calling submitCardInfo on the owning activity; the
 * view argument is ignored.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class MyCreditCardCallClickListener implements DialogClickListener {

	final CreditMyCreditCardActivity activity;

	MyCreditCardCallClickListener(CreditMyCreditCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.submitCardInfo();
	}
}
