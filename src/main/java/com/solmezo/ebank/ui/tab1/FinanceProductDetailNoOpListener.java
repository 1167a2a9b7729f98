/*
 * Click handler for the product detail screen whose onClick is empty, so a click on its view has
 * no effect.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class FinanceProductDetailNoOpListener implements View.OnClickListener {
    final CFinanceProductDetailActivity activity;

    FinanceProductDetailNoOpListener(CFinanceProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
