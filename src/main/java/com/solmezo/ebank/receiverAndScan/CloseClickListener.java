/*
 * Dialog button action that only finishes the code-image screen, with no further step.
 */
package com.solmezo.ebank.receiverAndScan;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class CloseClickListener implements DialogClickListener {

	final CodeGetCodeImageActivity activity;
	CloseClickListener(CodeGetCodeImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
