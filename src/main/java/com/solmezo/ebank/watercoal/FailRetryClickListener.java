/*
 * On the failure screen, bizType D4, D3 or D1 returns to the business through returnToBusiness,
 * and any other value goes back with onBackAction(300).
 */
package com.solmezo.ebank.watercoal;

import android.view.View;

class FailRetryClickListener implements android.view.View.OnClickListener {

	final FailStatusActivity activity;

	FailRetryClickListener(FailStatusActivity inst) {
		activity = inst;
	}

	public void onClick(View v) {
		// bizType must be non-null here, since equals is called on it directly.
		if (activity.bizType.equals("D4") || activity.bizType.equals("D3") || activity.bizType.equals("D1")) {
			activity.returnToBusiness();
		} else {
			activity.onBackAction(300);
		}
	}
}
