/*
 * Dialog click listener that finishes the owning TrafficElectronicPunishActivity, removing it from
 * the task so the screen below it shows again.
 */
package com.solmezo.ebank.police;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class ElectronicPunishFinishClick implements DialogClickListener {

	final TrafficElectronicPunishActivity activity;

	ElectronicPunishFinishClick(TrafficElectronicPunishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
