/*
 * Any touch dismisses belongPopup and sets the field to null. Returning false leaves the touch to
 * the view's own handling.
 */
package com.solmezo.ebank.provicepolice;

import android.view.MotionEvent;
import android.view.View;

class PTrafficLicenseQueryTouchListener implements View.OnTouchListener {
    final PTrafficLicenseQueryActivity activity;

    PTrafficLicenseQueryTouchListener(PTrafficLicenseQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.activity.dismissPopupWindow(this.activity.belongPopup);
        this.activity.belongPopup = null;
        return false;
    }
}
