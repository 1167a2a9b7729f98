/*
 * Click listener that stores the activity's licence info in GlobalStore under "license", then
 * opens TrafficPunishActivity with the plate number and score as extras.
 */
package com.solmezo.ebank.police;

import android.content.Intent;
import android.view.View;

import com.bravobex.studio.module.GlobalStore;

class PaySuccessTwoPunishClick implements View.OnClickListener{

	final TrafficPaySuccessTwoActivity activity;

	PaySuccessTwoPunishClick(TrafficPaySuccessTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		GlobalStore.getInstance().put("license", activity.licenseInfo);
		Intent intent = new Intent(activity, TrafficPunishActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP closes any screens above an existing TrafficPunishActivity in
		// the task.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("carNo", activity.carNo);
		intent.putExtra("sumScore", activity.sumScore);
		activity.startActivity(intent);
	}
}
