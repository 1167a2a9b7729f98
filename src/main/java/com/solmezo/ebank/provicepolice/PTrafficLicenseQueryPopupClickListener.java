/*
 * On click it calls hideInputPanel and then getPopupWindow with the current belongPopup field,
 * which may be null after the other listeners clear it.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

class PTrafficLicenseQueryPopupClickListener implements View.OnClickListener {
    final PTrafficLicenseQueryActivity activity;

    PTrafficLicenseQueryPopupClickListener(PTrafficLicenseQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.hideInputPanel();
        this.activity.getPopupWindow(this.activity.belongPopup);
    }
}
