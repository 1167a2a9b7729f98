/*
 * Click listener that opens TrafficPayDecisionRecordActivity from the manage car screen without
 * passing extras or stored values.
 */
package com.solmezo.ebank.police;

import android.view.View;

class ManageCarPayRecordClick implements View.OnClickListener{
	final TrafficManageCarActivity activity;

	ManageCarPayRecordClick(TrafficManageCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(TrafficPayDecisionRecordActivity.class);
	}
}
