/*
 * Click listener that has the owning TrafficGetSmsActivity verify the SMS code on each click.
 */
package com.solmezo.ebank.police;

import android.view.View;

class TrafficGetSmsSecondaryClick implements View.OnClickListener {

	final TrafficGetSmsActivity activity;

	TrafficGetSmsSecondaryClick(TrafficGetSmsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.verifySms();
	}
}
