/*
 * Click listener that does nothing; it keeps a reference to its activity but never uses it.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

class MyCreditCardNoopClickListener implements View.OnClickListener {

	final CreditMyCreditCardActivity activity;
	
	MyCreditCardNoopClickListener(CreditMyCreditCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
	}
}
