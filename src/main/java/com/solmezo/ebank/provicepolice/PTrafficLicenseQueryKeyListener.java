/*
 * Key code 4 is Android's back key. That key dismisses belongPopup, clears the field and consumes
 * the event, while every other key returns false so normal handling continues.
 */
package com.solmezo.ebank.provicepolice;

import android.view.KeyEvent;
import android.view.View;

class PTrafficLicenseQueryKeyListener implements View.OnKeyListener {
    final PTrafficLicenseQueryActivity activity;

    PTrafficLicenseQueryKeyListener(PTrafficLicenseQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == 4) {
            this.activity.dismissPopupWindow(this.activity.belongPopup);
            this.activity.belongPopup = null;
            handled = true;
        }
        return handled;
    }
}
