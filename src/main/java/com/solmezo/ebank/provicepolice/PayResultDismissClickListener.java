/*
 * Cancel handler inside the payment result share popup. It dismisses sharePopup, which must
 * already exist when this runs, or the call throws.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

class PayResultDismissClickListener implements android.view.View.OnClickListener {
	final PTrafficPayResultActivity activity;
	PayResultDismissClickListener(PTrafficPayResultActivity pTrafficPayResultActivity) {
		activity = pTrafficPayResultActivity;
	}

	@Override
	public void onClick(View v) {
        activity.sharePopup.dismiss();
	}
}
