/*
 * Click listener that opens TrafficPayDecisionRecordActivity with FLAG_ACTIVITY_CLEAR_TOP, so if
 * that screen is already in the task, the screens above it are closed.
 */
package com.solmezo.ebank.police;

import android.content.Intent;
import android.view.View;

class PaySuccessDecisionRecordClick implements View.OnClickListener{

	final TrafficPaySuccessActivity activity;

	PaySuccessDecisionRecordClick(TrafficPaySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, TrafficPayDecisionRecordActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
}
