/*
 * Click listener with the same action as ManageCarPayRecordClick: it starts
 * TrafficPayDecisionRecordActivity without passing any data.
 */
package com.solmezo.ebank.police;

import android.view.View;

class ManageCarPayRecordTwoClick implements View.OnClickListener{
	final TrafficManageCarActivity activity;

	ManageCarPayRecordTwoClick(TrafficManageCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(TrafficPayDecisionRecordActivity.class);
	}
}
