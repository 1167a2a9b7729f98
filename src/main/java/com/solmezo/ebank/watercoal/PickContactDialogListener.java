/*
 * Acts as the cancel button of the number-choice dialog (see withCancelButton). Instead of only
 * closing, it reopens the contact picker, and the new pick returns to onActivityResult with
 * request code 0.
 */
package com.solmezo.ebank.watercoal;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;

class PickContactDialogListener implements DialogInterface.OnClickListener {
    final nChargePhoneMainActivity activity;

    PickContactDialogListener(nChargePhoneMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
        this.activity.startActivityForResult(intent, 0);
    }
}
