/*
 * Cancel handler for the card-opening prompt: it clears the activity's cardEnabled flag, the same
 * flag that onNetworkAction and onActivityResult set.
 */
package com.solmezo.ebank.client;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class CancelPaymentListener implements DialogClickListener {
	final WithdrawPasswordActivity outer;

	CancelPaymentListener(WithdrawPasswordActivity withdrawPasswordActivity) {
		outer = withdrawPasswordActivity;
	}

	@Override
	public void onClick(View view) {
		outer.cardEnabled = false;

	}
}
