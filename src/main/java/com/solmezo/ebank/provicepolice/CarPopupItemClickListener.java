/*
 * Item handler for the car-ownership popup list. It copies the tapped adapter entry into
 * carBelongView as text, then dismisses the popup.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;
import android.widget.AdapterView;

class CarPopupItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final ProvinceTrafficAddCarActivity activity;
	CarPopupItemClickListener(ProvinceTrafficAddCarActivity pProvinceTrafficAddCarActivity) {
		activity = pProvinceTrafficAddCarActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String carType = (String) activity.carBelongAdapter.getItem(position);
        activity.carBelongView.setText(carType);
        activity.dismissPopupWindow(activity.belongPopup);
        // Cleared after dismissal so the field no longer refers to the closed popup.
        activity.belongPopup = null;
	}
}
