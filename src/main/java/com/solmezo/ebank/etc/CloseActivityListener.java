/*
 * Dialog OK-button handler that finishes the card-list activity it was built with, closing that
 * screen after an error message.
 */
package com.solmezo.ebank.etc;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class CloseActivityListener implements DialogClickListener {
	final EtcXiangCardListActivity activity;

	CloseActivityListener(final EtcXiangCardListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
