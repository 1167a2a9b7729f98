/*
 * Click handler that makes a tap on its view open the car type dialog of the add-car activity it
 * was built with.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

class AddCarActionClickListener implements android.view.View.OnClickListener {
	final ProvinceTrafficAddCarActivity activity;
	AddCarActionClickListener(ProvinceTrafficAddCarActivity pProvinceTrafficAddCarActivity) {
		activity = pProvinceTrafficAddCarActivity;
	}

	@Override
	public void onClick(View v) {
        activity.showCarTypeDialog();
	}
}
