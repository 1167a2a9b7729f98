/*
 * Confirm handler of the password dialog that calls submitPayment, which relies on
 * showPasswordDialog having already created the popup.
 */
package com.solmezo.ebank.ui.tab2;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class PasswordConfirmListener implements DialogClickListener {

	final TrafficPayActivity activity;
	
	PasswordConfirmListener(TrafficPayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.submitPayment();
	}

}
