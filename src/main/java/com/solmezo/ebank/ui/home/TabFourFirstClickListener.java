/*
 * Dialog button listener that calls submitPayment on the owning TabFourActivity when pressed and
 * ignores the clicked view.
 */
package com.solmezo.ebank.ui.home;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class TabFourFirstClickListener implements DialogClickListener {
	final TabFourActivity activity;

	TabFourFirstClickListener(TabFourActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitPayment();
	}
}
