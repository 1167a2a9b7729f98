/*
 * Click handler on the payment result screen that calls the activity's no-argument onBackAction
 * when tapped.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

class PayResultBackClickListener implements android.view.View.OnClickListener {
	final PTrafficPayResultActivity activity;
	PayResultBackClickListener(PTrafficPayResultActivity pTrafficPayResultActivity) {
		activity = pTrafficPayResultActivity;
	}

	@Override
	public void onClick(View v) {
        activity.onBackAction();
	}
}
