/*
 * Opens VirtualBankActivity for a result with request code 100; only a 205 result code leads
 * TestActivity to call onBackAction.
 */
package com.solmezo.ebank.test;

import android.view.View;

import com.solmezo.ebank.virtualbank.VirtualBankActivity;

class VirtualBankListener implements View.OnClickListener {
	final TestActivity activity;

	VirtualBankListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivityForResult(VirtualBankActivity.class, 100);
	}

};
