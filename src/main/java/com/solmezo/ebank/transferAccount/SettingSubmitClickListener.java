/*
 * Sends the certify request only when validateInput returns true, so invalid input never reaches
 * the request.
 */
package com.solmezo.ebank.transferAccount;

import android.view.View;

class SettingSubmitClickListener implements View.OnClickListener {
	final AccountSettingInfoActivity activity;

	SettingSubmitClickListener(AccountSettingInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View paramView) {
		if (activity.validateInput())
			activity.requestCertifyInfo();
	}
}
