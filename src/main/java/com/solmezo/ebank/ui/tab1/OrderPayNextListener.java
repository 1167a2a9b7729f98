/*
 * Dialog button handler that makes the payment activity fetch its pay data by calling
 * fetchPayData() when pressed.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class OrderPayNextListener implements DialogClickListener {
    final OrderPayActivity activity;

    OrderPayNextListener(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.fetchPayData();
    }
}
