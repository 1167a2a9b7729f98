/*
 * Dismisses the pay popup window when its back image is tapped, and prints a line to standard
 * output.
 */
package com.solmezo.ebank.ui.views;

import android.view.View;

class PayPwdCloseListener implements View.OnClickListener {
	final PayPwdPopup owner;

	PayPwdCloseListener(PayPwdPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.popupWindow.dismiss();
		System.out.println("退出");
	}
}
