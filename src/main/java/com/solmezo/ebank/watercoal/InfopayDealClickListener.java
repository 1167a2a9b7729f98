/*
 * Forwards a button tap straight to InfopayDealActivity.submitPayment with no checks of its own.
 */
package com.solmezo.ebank.watercoal;

import android.view.View;

class InfopayDealClickListener implements android.view.View.OnClickListener {

	final InfopayDealActivity activity;

	InfopayDealClickListener(InfopayDealActivity inst) {
		activity = inst;
	}

	public void onClick(View v) {
		activity.submitPayment();
	}
}
