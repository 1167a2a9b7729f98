/*
 * Forwards the next-step click to TrafficPunishActivity.submitCode, which validates the entered
 * number and queries the bill.
 */
package com.solmezo.ebank.ui.tab2;

import android.view.View;

class PunishNextClickListener implements View.OnClickListener {

	final TrafficPunishActivity activity;

	PunishNextClickListener(TrafficPunishActivity activity) { this.activity = activity; }
	
	@Override
	public void onClick(View v) {
		activity.submitCode();
	}

}
