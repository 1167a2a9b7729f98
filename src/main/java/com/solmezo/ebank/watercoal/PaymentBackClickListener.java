/*
 * Back tap on PaymentSelectActivity: without a bizType it returns through onBackAction(300), and
 * with one it calls submitPayment instead.
 */
package com.solmezo.ebank.watercoal;

import android.view.View;

class PaymentBackClickListener implements android.view.View.OnClickListener {

	final PaymentSelectActivity activity;

	PaymentBackClickListener(PaymentSelectActivity inst) {
		activity = inst;
	}

	public void onClick(View v) {
		if (activity.bizType == null) {
			activity.onBackAction(300);
		} else {
			activity.submitPayment();
		}
	}

}
