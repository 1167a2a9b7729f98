/*
 * Click listener that closes the sharePopup of the owning TrafficPaySuccessActivity and does
 * nothing more.
 */
package com.solmezo.ebank.police;

import android.view.View;

class PaySuccessDismissClick implements View.OnClickListener{

	final TrafficPaySuccessActivity activity;

	PaySuccessDismissClick(TrafficPaySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sharePopup.dismiss();
	}
}
