/*
 * Click listener that asks the owning TrafficAddCarActivity to show its car type dialog, ignoring
 * the clicked view.
 */
package com.solmezo.ebank.police;

import android.view.View;

class AddCarBackClick implements View.OnClickListener{

	final TrafficAddCarActivity activity;

	AddCarBackClick(TrafficAddCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showCarTypeDialog();
	}

}
