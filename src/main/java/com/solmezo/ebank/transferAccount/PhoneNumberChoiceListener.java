/*
 * Puts a number chosen from the phone number dialog into the phone field, or shows a toast if it
 * is shorter than 11 characters.
 */
package com.solmezo.ebank.transferAccount;

import android.content.DialogInterface;

class PhoneNumberChoiceListener implements android.content.DialogInterface.OnClickListener {
	final AccountSettingInfoActivity activity;

	PhoneNumberChoiceListener(AccountSettingInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		// The length is checked before dashes are removed. So "123-456-789" passes with 11
		// characters but ends up with only 9 digits.
		if (activity.phoneNumbers[which].length() < 11) {
			activity.showToast("请输入合格的手机号");
		} else {
			String s = activity.phoneNumbers[which];
			// Strip dashes and keep only the last 11 digits
			if (s.contains("-")) {
				s = activity.phoneNumbers[which].replace("-", "");
				System.out.println("phonestring[which]====" + s);
				if (s.length() > 11) {
					s = s.substring(s.length() - 11, s.length());
				}
				// The cleaned number is written back into the array, so a later pick of the same
				// entry shows it already cleaned. Example: 15 characters with 2 dashes become 13,
				// and the last 11 are kept. A number without dashes is never trimmed.
				activity.phoneNumbers[which] = s;
			}
			activity.phoneNumberEdit.setText(activity.phoneNumbers[which]);
		}
	}
}
