/*
 * Click handler for the add-car screen's submit action. It reads the activity's isQuery flag on
 * every click, so one button can serve both a query and an add-car submission.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

class AddCarToggleClickListener implements android.view.View.OnClickListener {
	final ProvinceTrafficAddCarActivity activity;
	AddCarToggleClickListener(ProvinceTrafficAddCarActivity pProvinceTrafficAddCarActivity) {
		activity = pProvinceTrafficAddCarActivity;
	}

	@Override
	public void onClick(View v) {
		// isQuery true calls submitQuery; false calls submitAddCar.
		if (activity.isQuery) {
			activity.submitQuery();
		} else {
			activity.submitAddCar();
		}
	}
}
