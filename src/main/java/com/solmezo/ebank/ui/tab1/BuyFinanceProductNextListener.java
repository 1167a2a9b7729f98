/*
 * Dialog button handler that continues a purchase by calling the activity's submitPurchase() when
 * the dialog button is pressed.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class BuyFinanceProductNextListener implements DialogClickListener {
    final CBuyFinanceProductActivity activity;

    BuyFinanceProductNextListener(CBuyFinanceProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.submitPurchase();
    }
}
