/*
 * Reacts to focus changes on the setting screen. Losing focus submits receiverAccount for
 * checking, but only once a bank id is known. Gaining focus clears the opening-branch text.
 */
package com.solmezo.ebank.transferAccount;

import android.view.View;

import com.bravobex.studio.module.StringUtils;

class PhoneFocusListener implements View.OnFocusChangeListener {
	final AccountSettingInfoActivity activity;

	PhoneFocusListener(AccountSettingInfoActivity activity) {
		this.activity = activity;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			if (!StringUtils.isEmpty(activity.bankId))
				activity.submitIfValid(activity.receiverAccount);
		} else {
			activity.openCardText.setText("");
		}
	}
}
