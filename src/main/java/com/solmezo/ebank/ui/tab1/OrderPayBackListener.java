/*
 * Dialog button handler that calls the payment activity's onBackAction() with no argument, unlike
 * the handlers that pass a code.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class OrderPayBackListener implements DialogClickListener {
    final OrderPayActivity activity;

    OrderPayBackListener(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackAction();
    }
}
