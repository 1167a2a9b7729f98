/*
 * Opens the receiver card list with request code 211 and forwards the setting screen's signMark as
 * an extra.
 */
package com.solmezo.ebank.transferAccount;

import android.content.Intent;
import android.view.View;

class SelectReceiverCardClickListener implements View.OnClickListener {
	final AccountSettingInfoActivity activity;

	SelectReceiverCardClickListener(AccountSettingInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent localIntent = new Intent(activity, AccountSelectReceiverCardActivity.class);
		localIntent.putExtra("signMark", activity.signMark);
		activity.startActivityForResult(localIntent, 211);
	}
}
