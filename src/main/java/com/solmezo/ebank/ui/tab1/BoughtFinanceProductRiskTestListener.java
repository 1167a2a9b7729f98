/*
 * Dialog button handler for the bought-product screen that opens the risk test screen through the
 * activity's startActivity(Class) helper on each click.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class BoughtFinanceProductRiskTestListener implements DialogClickListener {
    final CBoughtFinanceProdcutActivity activity;

    BoughtFinanceProductRiskTestListener(CBoughtFinanceProdcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(CRiskTestActivity.class);
    }
}
