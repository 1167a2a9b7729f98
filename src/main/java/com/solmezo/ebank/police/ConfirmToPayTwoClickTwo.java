/*
 * Dialog button listener with the same effect as ConfirmToPayTwoClickOne: each click calls
 * submitPayOrder on the owning TrafficConfirmToPayTwoActivity.
 */
package com.solmezo.ebank.police;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class ConfirmToPayTwoClickTwo implements DialogClickListener{
	final TrafficConfirmToPayTwoActivity activity;

	ConfirmToPayTwoClickTwo(TrafficConfirmToPayTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitPayOrder();
	}
}
