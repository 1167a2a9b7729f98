/*
 * Click handler for the order payment screen with an empty onClick, so clicks do nothing.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class OrderPayBlankListener implements View.OnClickListener {
    final OrderPayActivity activity;

    OrderPayBlankListener(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
