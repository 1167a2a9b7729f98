/*
 * Click handler on the registration screen that asks the activity to show licenseNoPopup. The 15-
 * and 18-digit listeners close that same popup.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

class PTrafficIsRegisterActionListener implements View.OnClickListener {

	final PTrafficIsRegisterActivity activity;

	PTrafficIsRegisterActionListener(PTrafficIsRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View view) {
		activity.showLicenseNoPopup();
	}
}
