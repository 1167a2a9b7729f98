/*
 * Checks the length of the bank card PIN dialog's password before a no-card-pay change is
 * submitted.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class PasswordSubmitClickListener implements DialogClickListener {
   PasswordSubmitClickListener(final AdjustNoCardPayActivity activity) {
    	this.activity = activity;
    }

    final AdjustNoCardPayActivity activity;

    @Override
    public void onClick(View v) {
        // Length 0 shows a toast asking for the card password, and 1 to 5 a toast asking for six
        // digits. A length of 6 or more calls submitChange, so length 4 gets the second toast.
        if (activity.pinDialog.getPasswordLength() == 0) {
            activity.showToast("请输入银行卡密码！");
        } else if (activity.pinDialog.getPasswordLength() >= 6) {
            activity.submitChange();
        } else {
            activity.showToast("请输入6位银行卡密码！");
        }
    }

}
