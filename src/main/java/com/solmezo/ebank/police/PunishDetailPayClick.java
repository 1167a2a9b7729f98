/*
 * Click listener that stores the activity's punishBill in GlobalStore under "bill" and starts
 * TrafficConfirmToPayActivity for a result with request code 100.
 */
package com.solmezo.ebank.police;

import android.view.View;

import com.bravobex.studio.module.GlobalStore;

class PunishDetailPayClick implements View.OnClickListener {

	final TrafficPunishDetailActivity activity;

	PunishDetailPayClick(TrafficPunishDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		GlobalStore.getInstance().put("bill", activity.punishBill);
		activity.startActivityForResult(TrafficConfirmToPayActivity.class, 100);
	}

}
