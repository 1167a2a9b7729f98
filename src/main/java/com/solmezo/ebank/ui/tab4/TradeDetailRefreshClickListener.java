/*
 * Despite its name, this click handler only opens the end-date picker by calling showEndDatePicker
 * on CTradeDetailActivity.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class TradeDetailRefreshClickListener implements View.OnClickListener {
    final CTradeDetailActivity activity;

    TradeDetailRefreshClickListener(CTradeDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.showEndDatePicker();
    }
}
