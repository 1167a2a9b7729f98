/*
 * When tapped, opens the company chooser on PaymentSelectActivity, the same as
 * PaymentSubmitClickListener.
 */
package com.solmezo.ebank.watercoal;

import android.view.View;

class PaymentConfirmClickListener implements
		android.view.View.OnClickListener {

	final PaymentSelectActivity activity;

	PaymentConfirmClickListener(PaymentSelectActivity inst) {
		activity = inst;
	}

	public void onClick(View v) {
		activity.openCompanyChooser();
	}

}
