/*
 * Dialog button handler that moves a card payment over to the no-card payment screen. It closes
 * the password dialog, stores selectedCard in GlobalStore under the key card, then starts that
 * screen for a result with request code 100.
 */
package com.solmezo.ebank.provicepolice;

import android.content.Intent;
import android.view.View;

import com.solmezo.ebank.ui.tab4.NoCardPayActivity;
import com.bravobex.studio.activity.DialogClickListener;
import com.bravobex.studio.module.GlobalStore;

class NoCardPayClickListener implements DialogClickListener {
	final PTrafficCardPaymentActivity activity;

	NoCardPayClickListener(PTrafficCardPaymentActivity pTrafficDetailBaseActivity) {
		activity = pTrafficDetailBaseActivity;
	}

	@Override
	public void onClick(View v) {
        ((PTrafficCardPaymentActivity) activity).passwordDialog.dismiss();
        // The intent carries no extras, so the card reaches the next screen only through this
        // store entry.
        GlobalStore.getInstance().put("card", ((PTrafficCardPaymentActivity) activity).selectedCard);
        Intent noCardIntent = new Intent(activity, NoCardPayActivity.class);
        activity.startActivityForResult(noCardIntent, 100);
	}
}
