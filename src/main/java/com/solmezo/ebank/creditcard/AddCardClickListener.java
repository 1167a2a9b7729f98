/*
 * Forwards every click on its view to the owning card-adding activity, which then opens its date
 * picker.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

class AddCardClickListener implements View.OnClickListener {
	final CreditAddCardActivity activity;
	
	AddCardClickListener(CreditAddCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showDatePicker();
	}
}
