package com.solmezo.ebank.billfinacing;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

/**
 * Dialog confirm handler. The trimmed password is stored on the activity before submitPurchase
 * runs.
 */
class BillFinacingSubmitListener implements DialogClickListener {
	final BillFinacingActivity activity;

	BillFinacingSubmitListener(BillFinacingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.password = activity.pwdPopup.getPassword().toString().trim();
		activity.submitPurchase();
	}
}
