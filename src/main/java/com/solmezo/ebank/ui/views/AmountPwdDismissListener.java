/*
 * Receives the amount popup window's dismiss notification, registered in AmountPwdPopup.initViews,
 * and takes no action on it.
 */
package com.solmezo.ebank.ui.views;

import android.widget.PopupWindow;

class AmountPwdDismissListener implements PopupWindow.OnDismissListener {
	final AmountPwdPopup owner;

	AmountPwdDismissListener(AmountPwdPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {

	}
}
