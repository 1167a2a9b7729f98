/*
 * Handles the in-province choice by closing belongPopup and setting belongView to the in-province
 * label. The out-of-province listener does the same with the other label.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

class PTrafficIsRegisterInProvinceListener implements View.OnClickListener {

	final PTrafficIsRegisterActivity activity;

	PTrafficIsRegisterInProvinceListener(PTrafficIsRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		activity.dismissPopupWindow(activity.belongPopup);
		activity.belongView.setText("湖南省内驾驶证");
	}
}
