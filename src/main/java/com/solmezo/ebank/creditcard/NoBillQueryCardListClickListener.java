/*
 * Starts the card list screen for a result, with request code 301, whenever its view is clicked.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

class NoBillQueryCardListClickListener implements View.OnClickListener {
	final CreditNoBillQueryActivity activity;
	
	NoBillQueryCardListClickListener(CreditNoBillQueryActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.startActivityForResult(CreditCardLlistActivity.class, 301);
	}
}
