/*
 * Dialog button handler with an empty onClick, so the button triggers no action of its own.
 */
package com.solmezo.ebank.client;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class DismissListener implements DialogClickListener {
	final BankBaseActivity outer;

	DismissListener(BankBaseActivity bankBaseActivity) {
		outer = bankBaseActivity;
	}

	@Override
	public void onClick(View paramView) {}
}
