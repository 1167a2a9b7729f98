/*
 * Click handler that opens SocialRecordActivity's start-date picker; the clicked view is not used.
 */
package com.solmezo.ebank.social;

import android.view.View;

class SocialServiceClickListener implements View.OnClickListener {
	final SocialRecordActivity activity;
	
	SocialServiceClickListener(SocialRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.showStartDatePicker();
	}
}
