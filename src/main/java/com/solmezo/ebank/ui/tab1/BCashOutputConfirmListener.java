/*
 * Dialog confirm handler: when the user confirms, control passes to the output activity's
 * confirmPin step.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class BCashOutputConfirmListener implements DialogClickListener {
	final BCashOutputActivity activity;

	BCashOutputConfirmListener(BCashOutputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmPin();
	}
}
