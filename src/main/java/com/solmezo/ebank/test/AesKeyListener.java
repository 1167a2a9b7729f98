/*
 * Stores the activity's userId under the key "aeskey" in GlobalStore. userId is the session phone,
 * or null without a valid session. It then starts the device-sign query.
 */
package com.solmezo.ebank.test;

import android.view.View;

import com.bravobex.studio.module.GlobalStore;

class AesKeyListener implements View.OnClickListener {
	final TestActivity activity;

	AesKeyListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		GlobalStore.getInstance().put("aeskey", activity.userId);
		activity.showCardSelectDialog();
	}

};
