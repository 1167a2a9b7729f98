/*
 * Forwards the click to the net point screen's showCityPopup.
 */
package com.solmezo.ebank.transferAccount;

import android.view.View;

class NetPointCancelClickListener implements View.OnClickListener {
	final AccountSelectNetPointActivity activity;

	NetPointCancelClickListener(AccountSelectNetPointActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.showCityPopup();
	}
}
