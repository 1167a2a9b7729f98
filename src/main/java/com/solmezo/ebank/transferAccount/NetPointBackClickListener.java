/*
 * Forwards the click to the net point screen's showProvincePopup.
 */
package com.solmezo.ebank.transferAccount;

import android.view.View;

class NetPointBackClickListener implements View.OnClickListener {
	final AccountSelectNetPointActivity activity;

	NetPointBackClickListener(AccountSelectNetPointActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.showProvincePopup();
	}
}
