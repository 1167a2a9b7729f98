/*
 * Click handler on the home screen that starts the add-car activity for a result with request code
 * 702.
 */
package com.solmezo.ebank.provicepolice;

import android.content.Intent;
import android.view.View;

class HomeAddCarClickListener implements android.view.View.OnClickListener {
	final ProviceTrafficHomeActivity activity;
	HomeAddCarClickListener(ProviceTrafficHomeActivity pProviceTrafficHomeActivity) {
		activity = pProviceTrafficHomeActivity;
	}

	@Override
	public void onClick(View v) {
        Intent addCar = new Intent(activity, ProvinceTrafficAddCarActivity.class);
        // With isQuery set to true, the toggle listener submits a query.
        addCar.putExtra("isQuery", true);
        // The outcome is delivered to the home activity's onActivityResult under 702, which tells
        // it apart from the other launches made there.
        activity.startActivityForResult(addCar, 702);
	}
}
