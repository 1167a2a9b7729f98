/*
 * Click handler for the order payment screen whose onClick is empty, so clicking has no effect.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class OrderPayNoOpListener implements View.OnClickListener {
    final OrderPayActivity activity;

    OrderPayNoOpListener(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
