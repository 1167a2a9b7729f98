/*
 * Dialog button handler: pressing the button makes the transfer input screen call requestCertify.
 */
package com.solmezo.ebank.transfer;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class InputActionClickListener implements DialogClickListener {
	final TransferInputInfoActivity activity;

	InputActionClickListener(TransferInputInfoActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View vi) {
		activity.requestCertify();
	}
}
