/*
 * Click listener that calls submitCode on the owning TrafficPunishActivity, whichever view was
 * clicked.
 */
package com.solmezo.ebank.police;

import android.view.View;

class PunishBackClick implements View.OnClickListener{

	final TrafficPunishActivity activity;

	PunishBackClick(TrafficPunishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitCode();
	}
}
