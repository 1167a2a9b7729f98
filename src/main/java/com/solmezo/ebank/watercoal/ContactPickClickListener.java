/*
 * Opens the system contact picker when the contact button is tapped. The chosen contact comes back
 * to the activity's onActivityResult under request code 0.
 */
package com.solmezo.ebank.watercoal;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

class ContactPickClickListener implements View.OnClickListener
{
	final nChargePhoneMainActivity activity;

	ContactPickClickListener(nChargePhoneMainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
		this.activity.startActivityForResult(intent, 0);
	}
}
