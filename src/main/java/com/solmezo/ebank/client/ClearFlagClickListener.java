/*
 * Dialog button handler whose only effect is to set CardPaymentActivity.flag to false.
 */
package com.solmezo.ebank.client;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class ClearFlagClickListener implements DialogClickListener {
    final CardPaymentActivity owner;

    public ClearFlagClickListener(CardPaymentActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.flag = false;
    }
}
