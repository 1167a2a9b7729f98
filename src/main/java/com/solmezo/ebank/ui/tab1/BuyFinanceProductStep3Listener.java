/*
 * Click handler that calls the purchase activity's requestProtocol with 3 on each click; the step
 * 2 handler passes 2.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class BuyFinanceProductStep3Listener implements View.OnClickListener {
    final CBuyFinanceProductActivity activity;

    BuyFinanceProductStep3Listener(CBuyFinanceProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.requestProtocol(3);
    }
}
