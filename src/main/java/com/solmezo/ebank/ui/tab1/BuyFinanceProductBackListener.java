/*
 * Dialog button handler that passes each click to the purchase activity's onBackAction with code
 * 210, leaving what that code does to the activity.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class BuyFinanceProductBackListener implements DialogClickListener {
    final CBuyFinanceProductActivity activity;

    BuyFinanceProductBackListener(CBuyFinanceProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackAction(210);
    }
}
