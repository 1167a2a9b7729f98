/*
 * Forwards the receipt button's click to TrafficDetailActivity.showReceipt, which opens the
 * receipt page in a web view.
 */
package com.solmezo.ebank.ui.tab2;

import android.view.View;

class ReceiptButtonListener implements View.OnClickListener {

	final TrafficDetailActivity activity;
	
	ReceiptButtonListener(TrafficDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showReceipt();
	}

}
