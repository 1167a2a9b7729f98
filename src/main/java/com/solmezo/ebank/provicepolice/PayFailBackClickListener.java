/*
 * Click handler on the payment failure screen that calls onBackAction with code 700 whenever its
 * view is tapped.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

class PayFailBackClickListener implements android.view.View.OnClickListener {
	final PTrafficPayFailActivity activity;
	PayFailBackClickListener(PTrafficPayFailActivity pTrafficPayFailActivity) {
		activity = pTrafficPayFailActivity;
	}

	@Override
	public void onClick(View v) {
        activity.onBackAction(700);
	}
}
