/*
 * On the success screen, bizType D4, D3 or D1 leads to goHome, and a null or any other bizType
 * goes back through onBackAction(300).
 */
package com.solmezo.ebank.watercoal;

import android.view.View;

class SuccessBackClickListener implements android.view.View.OnClickListener {

	final PaymentSuccessActivity activity;

	SuccessBackClickListener(PaymentSuccessActivity inst) {
		activity = inst;
	}

	public void onClick(View v) {
		// The null check comes first, so a missing bizType takes the back path instead of
		// throwing.
		if (activity.bizType != null&&(
			activity.bizType.equals("D4")||
			activity.bizType.equals("D3")||
			activity.bizType.equals("D1"))) {
			activity.goHome();
		} else {
			activity.onBackAction(300);
		}
	}

}
