/*
 * Click handler for the purchase screen's confirm button that passes every click to the activity's
 * checkPurchase().
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class BuyFinanceProductConfirmListener implements View.OnClickListener {
    final CBuyFinanceProductActivity activity;

    BuyFinanceProductConfirmListener(CBuyFinanceProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.checkPurchase();
    }
}
