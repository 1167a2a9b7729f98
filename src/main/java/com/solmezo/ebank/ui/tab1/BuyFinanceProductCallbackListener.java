/*
 * Dialog button handler that only dismisses the MessageDialog given at construction; the activity
 * reference is stored, but onClick never uses it.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;
import com.bravobex.studio.activity.MessageDialog;

class BuyFinanceProductCallbackListener implements DialogClickListener {
    final CBuyFinanceProductActivity activity;

    private final MessageDialog callback;

    BuyFinanceProductCallbackListener(CBuyFinanceProductActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.callback = dialog;
    }

    @Override
    public void onClick(View view) {
        this.callback.dismiss();
    }
}
