/*
 * Checks the PIN length in the card-password dialog of NoCardPayActivity before it calls
 * submitOpen.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class NoCardPayConfirmListener implements DialogClickListener {

    final NoCardPayActivity activity;

    NoCardPayConfirmListener(NoCardPayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A length of zero asks for the card password, 1 to 5 (for example 4) asks for all six
        // digits, and 6 or more goes on to submitOpen.
        if (activity.pinDialog.getPasswordLength() == 0){
            activity.showToast("请输入银行卡密码！");
        }else if (activity.pinDialog.getPasswordLength() < 6){
            activity.showToast("请输入6位银行卡密码！");
        }else {
            activity.submitOpen();
        }
    }
}
