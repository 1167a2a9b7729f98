/*
 * Opens the net point picker with request code 215. The setting screen's bankId is passed under
 * the extra key "bankNo".
 */
package com.solmezo.ebank.transferAccount;

import android.content.Intent;
import android.view.View;

class SelectNetPointClickListener implements View.OnClickListener {
	final AccountSettingInfoActivity activity;

	SelectNetPointClickListener(AccountSettingInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View paramView) {
		Intent localIntent = new Intent(activity, AccountSelectNetPointActivity.class);
		localIntent.putExtra("bankNo", activity.bankId);
		activity.startActivityForResult(localIntent, 215);
	}
}
