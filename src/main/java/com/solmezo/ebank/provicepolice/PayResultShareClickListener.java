/*
 * Click handler that opens the share popup on the payment result screen by calling showSharePopup
 * on each tap.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

class PayResultShareClickListener implements android.view.View.OnClickListener {
	final PTrafficPayResultActivity activity;
	PayResultShareClickListener(PTrafficPayResultActivity pTrafficPayResultActivity) {
		activity = pTrafficPayResultActivity;
	}

	@Override
	public void onClick(View v) {
        activity.showSharePopup();
	}
}
