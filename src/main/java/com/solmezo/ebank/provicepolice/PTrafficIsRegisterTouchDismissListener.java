/*
 * Touch handler that closes licenseNoPopup on every touch event it receives, whatever the action
 * type.
 */
package com.solmezo.ebank.provicepolice;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点击相应范围外面让对话框消失
 */
class PTrafficIsRegisterTouchDismissListener implements View.OnTouchListener {

	final PTrafficIsRegisterActivity activity;

	PTrafficIsRegisterTouchDismissListener(PTrafficIsRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.dismissPopupWindow(activity.licenseNoPopup);
		// Returning false leaves the event unconsumed, so the touched view still handles it
		// normally.
		return false;
	}
}
