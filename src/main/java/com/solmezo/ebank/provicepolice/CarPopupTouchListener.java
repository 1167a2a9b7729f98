/*
 * Touch handler that dismisses the car-ownership popup on any touch event and clears belongPopup.
 */
package com.solmezo.ebank.provicepolice;

import android.view.MotionEvent;
import android.view.View;

class CarPopupTouchListener implements android.view.View.OnTouchListener {
	final ProvinceTrafficAddCarActivity activity;
	CarPopupTouchListener(ProvinceTrafficAddCarActivity pProvinceTrafficAddCarActivity) {
		activity = pProvinceTrafficAddCarActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

        activity.dismissPopupWindow(activity.belongPopup);
        activity.belongPopup = null;
		// Returning false leaves the touch unconsumed, so normal handling of the event still runs.
		return false;
	}
}
