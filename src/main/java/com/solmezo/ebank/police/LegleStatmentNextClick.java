/*
 * Click listener that stores the activity's licence in GlobalStore, opens
 * TrafficConfirmLisenceMessageActivity, then finishes the current screen.
 */
package com.solmezo.ebank.police;

import android.view.View;

import com.bravobex.studio.module.GlobalStore;

class LegleStatmentNextClick implements View.OnClickListener{

	final TrafficLegleStatmentActivity activity;

	LegleStatmentNextClick(TrafficLegleStatmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		GlobalStore.getInstance().put("license", activity.license);
		activity.startActivity(TrafficConfirmLisenceMessageActivity.class);
		// Finishing here means going back from the next screen skips this one.
		activity.finish();
	}
}
