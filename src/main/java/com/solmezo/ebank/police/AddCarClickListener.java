/*
 * Forwards a click on the attached view to TrafficAddCarActivity.submit(), using the activity
 * passed in when the listener was built.
 */
package com.solmezo.ebank.police;

import android.view.View;

class AddCarClickListener implements View.OnClickListener {
	final TrafficAddCarActivity activity;
	
	AddCarClickListener(TrafficAddCarActivity ac) {
		this.activity = ac;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
	}

}
