/*
 * Asks the confirmation screen to send a verification code to its mobileNo; no field is checked
 * before sending.
 */
package com.solmezo.ebank.transfer;

import android.view.View;

class TransferConfirmClickListener implements View.OnClickListener {
	final TransferConfirmActivity activity;

	TransferConfirmClickListener(TransferConfirmActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		activity.sendVerifyCode(activity.mobileNo);
	}
}
