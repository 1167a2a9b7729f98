/*
 * Close handler for the payment result screen. It makes the same onBackAction call as the back
 * handler, so both buttons behave alike.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

class PayResultCloseClickListener implements android.view.View.OnClickListener {
	final PTrafficPayResultActivity activity;
	PayResultCloseClickListener(PTrafficPayResultActivity pTrafficPayResultActivity) {
		activity = pTrafficPayResultActivity;
	}

	@Override
	public void onClick(View v) {
        activity.onBackAction();
	}
}
