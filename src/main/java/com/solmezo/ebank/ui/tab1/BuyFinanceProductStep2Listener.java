/*
 * Click handler that calls the purchase activity's requestProtocol with 2 on each click; the step
 * 3 handler passes 3.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class BuyFinanceProductStep2Listener implements View.OnClickListener {
    final CBuyFinanceProductActivity activity;

    BuyFinanceProductStep2Listener(CBuyFinanceProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.requestProtocol(2);
    }
}
