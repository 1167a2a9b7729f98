/*
 * Dialog button handler that closes the bought-product screen: each click calls finish() on the
 * activity passed at construction and does nothing else.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class BoughtFinanceProductFinishListener implements DialogClickListener {
    final CBoughtFinanceProdcutActivity activity;

    BoughtFinanceProductFinishListener(CBoughtFinanceProdcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
