/*
 * Dialog-button listener whose onClick is empty; the stored activity reference is never read.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class MyCreditCardNoopListener implements DialogClickListener {

	final CreditMyCreditCardActivity activity;
	
	MyCreditCardNoopListener(CreditMyCreditCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
	}
}
