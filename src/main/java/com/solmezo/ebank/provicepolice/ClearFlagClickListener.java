/*
 * Dialog button handler that sets the payment activity's paymentAllowed flag to false when
 * pressed, and does nothing else.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class ClearFlagClickListener implements DialogClickListener {
	final PTrafficCardPaymentActivity activity;

	ClearFlagClickListener(PTrafficCardPaymentActivity pTrafficDetailBaseActivity) {
		activity = pTrafficDetailBaseActivity;
	}

	@Override
	public void onClick(View v) {
        activity.paymentAllowed = false;
	}
}
