/*
 * Click handler that opens the activity's start-date picker; StartDatePickListener stores the
 * chosen date when it is confirmed.
 */
package com.solmezo.ebank.etc;

import android.view.View;

class FirstQueryClickListener implements View.OnClickListener {
	final EtcXiangCardConsumeListActivity activity;

	FirstQueryClickListener(final EtcXiangCardConsumeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.showStartDatePicker();
	}
}
