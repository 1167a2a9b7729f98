/*
 * Click listener that closes the owning activity's sharePopup and does nothing else, so the
 * activity itself stays open.
 */
package com.solmezo.ebank.police;

import android.view.View;

class ElectronicPunishDismissClick implements View.OnClickListener{

	final TrafficElectronicPunishActivity activity;

	ElectronicPunishDismissClick(TrafficElectronicPunishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sharePopup.dismiss();
	}
}
