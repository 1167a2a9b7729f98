/*
 * Click handler that forwards the detail screen's buy button to the activity's onBuyClick() and
 * does no checks of its own.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class FinanceProductDetailBuyListener implements View.OnClickListener {
    final CFinanceProductDetailActivity activity;

    FinanceProductDetailBuyListener(CFinanceProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBuyClick();
    }
}
