/*
 * Opens AccountSettingInfoActivity for a result with request code 100;
 * TestActivity.onActivityResult acts only on result code 205.
 */
package com.solmezo.ebank.test;

import android.view.View;

import com.solmezo.ebank.transferAccount.AccountSettingInfoActivity;

class AccountSettingListener implements View.OnClickListener {
	final TestActivity activity;

	AccountSettingListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivityForResult(AccountSettingInfoActivity.class, 100);
	}

};
