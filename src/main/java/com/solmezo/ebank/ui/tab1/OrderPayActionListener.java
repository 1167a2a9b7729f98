/*
 * Click handler that calls the order payment activity's initPayView() on every click.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class OrderPayActionListener implements View.OnClickListener {
    final OrderPayActivity activity;

    OrderPayActionListener(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.initPayView();
    }
}
