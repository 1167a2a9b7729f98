/*
 * Dialog button handler that starts the card info screen for a result, with request code 100, from
 * the activity that owns the dialog.
 */
package com.solmezo.ebank.client;

import android.view.View;

import com.solmezo.ebank.ui.tab4.CardInfoActivity;
import com.bravobex.studio.activity.DialogClickListener;

class AddCardListener implements DialogClickListener {
	final BankBaseActivity outer;

	AddCardListener(BankBaseActivity bankBaseActivity) {
		outer = bankBaseActivity;
	}

	@Override
	public void onClick(View paramView) {
		outer.startActivityForResult(CardInfoActivity.class, 100);
	}
}
