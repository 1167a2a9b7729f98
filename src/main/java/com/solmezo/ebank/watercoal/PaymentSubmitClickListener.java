/*
 * Sends a tap to openCompanyChooser on PaymentSelectActivity, exactly as
 * PaymentConfirmClickListener does.
 */
package com.solmezo.ebank.watercoal;

import android.view.View;

class PaymentSubmitClickListener implements android.view.View.OnClickListener {

	final PaymentSelectActivity activity;

	PaymentSubmitClickListener(PaymentSelectActivity inst) {
		activity = inst;
	}

	public void onClick(View v) {
		activity.openCompanyChooser();

	}

}
