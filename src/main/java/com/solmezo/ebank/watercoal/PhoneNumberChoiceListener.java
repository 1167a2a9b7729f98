/*
 * Handles a row tapped in the dialog built by showContactChoice, using the row index into
 * contactPhones. Numbers shorter than 11 characters are rejected. Longer ones are cut to their
 * last 11 characters. The number and contact name are then filled in and the operator label is
 * refreshed.
 */
package com.solmezo.ebank.watercoal;

import android.content.DialogInterface;

class PhoneNumberChoiceListener implements DialogInterface.OnClickListener {
    final nChargePhoneMainActivity activity;

    PhoneNumberChoiceListener(nChargePhoneMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.activity.contactPhones[which].length() < 11) {
            this.activity.showToast("请输入合格的手机号");
            return;
        }

        if (this.activity.contactPhones[which].length() > 11) {
            // The shortened value is written back into the array, so "8613800001111" becomes
            // "13800001111".
            this.activity.contactPhones[which] = this.activity.contactPhones[which].substring(this.activity.contactPhones[which].length() - 11, this.activity.contactPhones[which].length());
        }

        this.activity.phoneNumberEdit.setText(this.activity.contactPhones[which]);
        this.activity.remarkNameText.setText(this.activity.contactName);
        this.activity.updateOperatorText();
    }
}
