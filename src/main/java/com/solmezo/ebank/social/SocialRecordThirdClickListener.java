/*
 * Click handler that runs SocialRecordActivity.searchRecords; the clicked view itself is not used.
 */
package com.solmezo.ebank.social;

import android.view.View;

class SocialRecordThirdClickListener implements View.OnClickListener {
	final SocialRecordActivity activity;
	
	SocialRecordThirdClickListener(SocialRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.searchRecords();
	}
}
