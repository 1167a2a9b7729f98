/*
 * Sends the finish button's click to TrafficFinishPay.onBackAction(190), the same call that
 * screen's back key makes.
 */
package com.solmezo.ebank.ui.tab2;

import android.view.View;

class FinishPayButtonListener implements View.OnClickListener {

	final TrafficFinishPay activity;
	
	FinishPayButtonListener(TrafficFinishPay activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onBackAction(190);
	}

}
