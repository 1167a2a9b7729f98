/*
 * No-op dialog click listener: its onClick performs no action on the owning
 * TrafficElectronicPunishActivity or on the clicked view.
 */
package com.solmezo.ebank.police;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class ElectronicPunishEmptyClick implements DialogClickListener {

	final TrafficElectronicPunishActivity activity;

	ElectronicPunishEmptyClick(TrafficElectronicPunishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//Empty
	}
}
