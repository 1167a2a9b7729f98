/*
 * Click listener that has the owning TrafficLisenceInputActivity show its file number image.
 */
package com.solmezo.ebank.police;

import android.view.View;

class LisenceInputSecondClick implements View.OnClickListener{
	final TrafficLisenceInputActivity activity;

	LisenceInputSecondClick(TrafficLisenceInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showFileNumberImage();
	}
}
