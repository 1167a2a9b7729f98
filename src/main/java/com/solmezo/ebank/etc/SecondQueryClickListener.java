/*
 * Click handler that opens the activity's end-date picker; EndDatePickListener stores the chosen
 * date when it is confirmed.
 */
package com.solmezo.ebank.etc;

import android.view.View;

class SecondQueryClickListener implements View.OnClickListener {
	final EtcXiangCardConsumeListActivity activity;

	SecondQueryClickListener(final EtcXiangCardConsumeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.showEndDatePicker();
	}
}
