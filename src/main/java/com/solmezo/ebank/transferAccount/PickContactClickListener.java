/*
 * Launches the system contact picker (ACTION_PICK on the contacts URI) with request code 0. If no
 * app can handle it, the exception is caught and printed instead of crashing.
 */
package com.solmezo.ebank.transferAccount;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

class PickContactClickListener implements View.OnClickListener {
	final AccountSettingInfoActivity activity;

	PickContactClickListener(AccountSettingInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View paramView) {
		try {
			activity.startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 0);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}
}
