/*
 * Click handler that passes the add-car activity's current belongPopup field to that activity's
 * getPopupWindow method each time its view is tapped.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

class AddCarPopupClickListener implements android.view.View.OnClickListener {
	final ProvinceTrafficAddCarActivity activity;
	AddCarPopupClickListener(ProvinceTrafficAddCarActivity pProvinceTrafficAddCarActivity) {
		activity = pProvinceTrafficAddCarActivity;
	}

	@Override
	public void onClick(View v) {
        activity.getPopupWindow(activity.belongPopup);
	}
}
