/*
 * Dialog button action that opens the card-info screen with request code 100 and then finishes the
 * current code-image screen.
 */
package com.solmezo.ebank.receiverAndScan;

import android.view.View;

import com.solmezo.ebank.ui.tab4.CardInfoActivity;
import com.bravobex.studio.activity.DialogClickListener;

class AddCardClickListener implements DialogClickListener {

	final CodeGetCodeImageActivity activity;
	AddCardClickListener(CodeGetCodeImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(CardInfoActivity.class, 100);
		activity.finish();
	}
}
