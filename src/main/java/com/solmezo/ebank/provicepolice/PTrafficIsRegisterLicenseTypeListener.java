/*
 * Click handler that calls showBelongPopup. The in-province and out-of-province listeners both
 * close that popup.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

class PTrafficIsRegisterLicenseTypeListener implements View.OnClickListener {

	final PTrafficIsRegisterActivity activity;

	PTrafficIsRegisterLicenseTypeListener(PTrafficIsRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		activity.showBelongPopup();
	}
}
