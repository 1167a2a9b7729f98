/*
 * Click handler that asks SocialRecordActivity to show its end-date picker; the clicked view is
 * not used.
 */
package com.solmezo.ebank.social;

import android.view.View;

class SocialRecordSecondClickListener implements View.OnClickListener {
	final SocialRecordActivity activity;
	
	SocialRecordSecondClickListener(SocialRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.showEndDatePicker();
		
	}
}
