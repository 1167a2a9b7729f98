/*
 * Click listener that asks the owning TrafficLisenceInputActivity to validate the entered file
 * number.
 */
package com.solmezo.ebank.police;

import android.view.View;

class LisenceInputFirstClick implements View.OnClickListener{

	final TrafficLisenceInputActivity activity;

	LisenceInputFirstClick(TrafficLisenceInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.validateFileNumber();
	}

}
