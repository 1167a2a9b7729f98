/*
 * Click listener that forwards every click to onNextClick on the owning TrafficPunishNewActivity.
 */
package com.solmezo.ebank.police;

import android.view.View;

class PunishNewBackClick implements View.OnClickListener{

	final TrafficPunishNewActivity activity;

	PunishNewBackClick(TrafficPunishNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onNextClick();
	}
}
