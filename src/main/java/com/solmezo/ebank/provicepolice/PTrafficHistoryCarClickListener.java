/*
 * Click handler for a car entry on the history screen. It takes the VehicleRegistration from the
 * view's tag, saves it as otherCar on the activity, then queries that car's details.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

import com.solmezo.ebank.model.VehicleRegistration;

class PTrafficHistoryCarClickListener implements android.view.View.OnClickListener {
	final PTrafficHitoryCarActivity activity;
	PTrafficHistoryCarClickListener(PTrafficHitoryCarActivity pTrafficHitoryCarActivity) {
		activity = pTrafficHitoryCarActivity;
	}

	@Override
	public void onClick(View view) {
		activity.otherCar = (VehicleRegistration)view.getTag();
        activity.queryCarDetail(activity.otherCar);
	}
}
