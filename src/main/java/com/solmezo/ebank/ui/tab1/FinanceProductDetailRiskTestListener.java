/*
 * Dialog button handler with the same body as the enable variant: it starts CRiskTestActivity,
 * then enables btnBuy at once, without waiting for the test's outcome.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class FinanceProductDetailRiskTestListener implements DialogClickListener {
    final CFinanceProductDetailActivity activity;

    FinanceProductDetailRiskTestListener(CFinanceProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(CRiskTestActivity.class);
        this.activity.btnBuy.setEnabled(true);
    }
}
