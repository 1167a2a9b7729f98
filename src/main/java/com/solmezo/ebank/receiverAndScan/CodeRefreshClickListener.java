/*
 * Click handler on the code-image screen whose only action is to open the card selection popup.
 */
package com.solmezo.ebank.receiverAndScan;

import android.view.View;

class CodeRefreshClickListener implements View.OnClickListener {

	final CodeGetCodeImageActivity activity;
	CodeRefreshClickListener(CodeGetCodeImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showSelectCardPopup();
	}
}
