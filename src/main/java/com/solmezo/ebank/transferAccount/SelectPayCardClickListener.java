/*
 * Opens the pay card list with request code 210, the code its item listener passes back when a
 * card is picked.
 */
package com.solmezo.ebank.transferAccount;

import android.view.View;

class SelectPayCardClickListener implements View.OnClickListener {
	final AccountSettingInfoActivity activity;

	SelectPayCardClickListener(AccountSettingInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View s) {
		activity.startActivityForResult(AccoutSelectPayCardActivity.class, 210);
	}
}
