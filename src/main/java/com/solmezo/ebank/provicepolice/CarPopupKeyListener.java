/*
 * Key handler that closes the car-ownership popup on the back key. Every other key returns false
 * and passes on.
 */
package com.solmezo.ebank.provicepolice;

import android.view.KeyEvent;
import android.view.View;

class CarPopupKeyListener implements android.view.View.OnKeyListener {
	final ProvinceTrafficAddCarActivity activity;
	CarPopupKeyListener(ProvinceTrafficAddCarActivity pProvinceTrafficAddCarActivity) {
		activity = pProvinceTrafficAddCarActivity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 关闭弹框
            activity.dismissPopupWindow(activity.belongPopup);
            activity.belongPopup = null;
            // Returning true marks the back key as consumed, so it is not dispatched any further.
            return true;
        }
        return false;
	}
}
