/*
 * Click handler that makes the product detail activity load its protocol by calling
 * requestProtocol() with no arguments on every click.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class FinanceProductDetailProtocolListener implements View.OnClickListener {
    final CFinanceProductDetailActivity activity;

    FinanceProductDetailProtocolListener(CFinanceProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.requestProtocol();
    }
}
