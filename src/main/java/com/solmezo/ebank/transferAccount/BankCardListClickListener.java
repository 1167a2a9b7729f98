/*
 * Opens the bank card list from the setting screen with request code 220, through the activity's
 * class-based startActivityForResult overload.
 */
package com.solmezo.ebank.transferAccount;

import android.view.View;

import com.solmezo.ebank.ui.screen.BankCardListActivity;

class BankCardListClickListener implements View.OnClickListener {
	final AccountSettingInfoActivity activity;

	BankCardListClickListener(AccountSettingInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View arg0) {
		activity.startActivityForResult(BankCardListActivity.class, 220);
	}
}
