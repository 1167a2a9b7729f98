/*
 * Click listener that starts BCashHomeActivity from TrafficPaySuccessTwoActivity, without extras
 * and without finishing the current screen.
 */
package com.solmezo.ebank.police;

import android.view.View;

import com.solmezo.ebank.ui.tab1.BCashHomeActivity;

class PaySuccessTwoHomeClick implements View.OnClickListener{

	final TrafficPaySuccessTwoActivity activity;

	PaySuccessTwoHomeClick(TrafficPaySuccessTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(BCashHomeActivity.class);
	}

}
