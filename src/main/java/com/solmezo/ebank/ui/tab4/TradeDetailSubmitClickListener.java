/*
 * Click handler that opens the start-date picker through CTradeDetailActivity's
 * showStartDatePicker; it submits nothing itself.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class TradeDetailSubmitClickListener implements View.OnClickListener {
    final CTradeDetailActivity activity;

    TradeDetailSubmitClickListener(CTradeDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.showStartDatePicker();
    }
}
