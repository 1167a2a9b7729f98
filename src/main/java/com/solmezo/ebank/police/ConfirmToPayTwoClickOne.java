/*
 * Dialog button listener that calls submitPayOrder on the owning TrafficConfirmToPayTwoActivity;
 * it keeps no state beyond that activity reference.
 */
package com.solmezo.ebank.police;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class ConfirmToPayTwoClickOne implements DialogClickListener{
	final TrafficConfirmToPayTwoActivity activity;

	ConfirmToPayTwoClickOne(TrafficConfirmToPayTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitPayOrder();
	}
}
