/*
 * Clears the result adapter before querying again, so new net points replace the old ones instead
 * of being appended to them.
 */
package com.solmezo.ebank.transferAccount;

import android.view.View;

class NetPointConfirmClickListener implements View.OnClickListener {
	final AccountSelectNetPointActivity activity;

	NetPointConfirmClickListener(AccountSelectNetPointActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.netPointAdapter.clear();
		activity.queryNetPoints();
	}
}
