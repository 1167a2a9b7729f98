/*
 * Empties the opening-branch text and its stored code together, so the shown branch and the code
 * sent later stay in step.
 */
package com.solmezo.ebank.transferAccount;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {
	final AccountSettingInfoActivity activity;

	ClearInputClickListener(AccountSettingInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View arg0) {
		activity.openCardText.setText("");
		activity.netPointCode = "";
	}
}
