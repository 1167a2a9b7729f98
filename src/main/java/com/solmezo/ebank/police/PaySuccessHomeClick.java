/*
 * Click listener that starts BCashHomeActivity from the pay success screen, passing no extras and
 * leaving the current screen open.
 */
package com.solmezo.ebank.police;

import android.view.View;

import com.solmezo.ebank.ui.tab1.BCashHomeActivity;

class PaySuccessHomeClick implements View.OnClickListener{

	final TrafficPaySuccessActivity activity;

	PaySuccessHomeClick(TrafficPaySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(BCashHomeActivity.class);
	}
}
