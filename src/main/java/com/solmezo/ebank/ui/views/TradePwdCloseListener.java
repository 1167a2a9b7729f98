/*
 * Dismisses the trade password popup when its close image is tapped.
 */
package com.solmezo.ebank.ui.views;

import android.view.View;

class TradePwdCloseListener implements View.OnClickListener {
	final TradePwdPopup owner;

	TradePwdCloseListener(TradePwdPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.popupWindow.dismiss();
	}
}
