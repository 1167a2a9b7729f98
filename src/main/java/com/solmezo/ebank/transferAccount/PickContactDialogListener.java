/*
 * Launches the system contact picker from a dialog button. It uses request code 0, the same code
 * PickContactClickListener uses.
 */
package com.solmezo.ebank.transferAccount;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;

class PickContactDialogListener implements android.content.DialogInterface.OnClickListener {
	final AccountSettingInfoActivity activity;

	PickContactDialogListener(AccountSettingInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 0);
	}
}
