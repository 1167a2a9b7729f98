package com.solmezo.ebank.ui.tab4;

import android.view.View;

class TradeDetailResetClickListener implements View.OnClickListener {
    final CTradeDetailActivity activity;

    TradeDetailResetClickListener(CTradeDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // position is reset to 0 before clearItems and loadTrades, so the first page is requested
        // again.
        activity.tradeAdapter.position = 0;
        activity.tradeAdapter.clearItems();
        activity.loadTrades(activity.tradeAdapter.position);
    }
}
