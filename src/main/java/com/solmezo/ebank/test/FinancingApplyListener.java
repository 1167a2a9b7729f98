/*
 * Opens FinacingApplyActivity with an explicit Intent and the platform startActivity; unlike
 * several other test buttons, no result is requested.
 */
package com.solmezo.ebank.test;

import android.content.Intent;
import android.view.View;

import com.solmezo.ebank.finacing.FinacingApplyActivity;

class FinancingApplyListener implements View.OnClickListener {
	final TestActivity activity;

	FinancingApplyListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, FinacingApplyActivity.class);
		activity.startActivity(intent);
	}

};
