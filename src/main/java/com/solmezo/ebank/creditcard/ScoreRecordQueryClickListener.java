/*
 * Opens the start-date wheel picker of the points history screen whenever its view is clicked.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

class ScoreRecordQueryClickListener implements View.OnClickListener {
	final CreditScoreRecordActivity activity;
	
	ScoreRecordQueryClickListener(CreditScoreRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showStartDatePicker();
	}
}
