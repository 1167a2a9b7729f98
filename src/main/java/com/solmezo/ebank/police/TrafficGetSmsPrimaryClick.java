/*
 * Click listener that asks the owning TrafficGetSmsActivity to request an SMS code on each click.
 */
package com.solmezo.ebank.police;

import android.view.View;

class TrafficGetSmsPrimaryClick implements View.OnClickListener {

	final TrafficGetSmsActivity activity;

	TrafficGetSmsPrimaryClick(TrafficGetSmsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestSmsCode();
	}

}
